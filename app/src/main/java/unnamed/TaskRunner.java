package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public interface TaskRunner
{
	/**
	 * One operation taking a key, a Function1 block and a Continuation, and returning Object.
	 */
	Object execute(final String key, final Function1 block, final Continuation continuation);
}
