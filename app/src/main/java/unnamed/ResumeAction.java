/*
 * Resumes the stored continuation with Unit whenever invoked, ignoring the argument, and returns
 * Unit to the caller.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class ResumeAction implements Function1
{
	public final Continuation continuation;

	public ResumeAction(final Continuation continuation) {
		this.continuation = continuation;
	}

	@Override
	public final Object invoke(final Object o) {
		this.continuation.resumeWith(Unit.INSTANCE);
		return Unit.INSTANCE;
	}
}
