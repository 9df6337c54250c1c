package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CoroutineStateMachine extends ContinuationImpl
{
	public Object result;
	public int stateFlags;
	public final Collectable owner;

	public CoroutineStateMachine(final Collectable owner, final Continuation continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		// Sets the top bit of stateFlags before re-entering collectStep with this same object.
		this.stateFlags |= Integer.MIN_VALUE;
		final Object d = Collectable.collectStep(this.owner, this);
		// COROUTINE_SUSPENDED is passed through unchanged; any other result is wrapped in ChannelResultBox.
		if (d == CoroutineSingletons.COROUTINE_SUSPENDED) {
			return d;
		}
		return new ChannelResultBox(d);
	}
}
