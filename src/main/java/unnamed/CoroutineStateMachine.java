package unnamed;

public final class CoroutineStateMachine extends Continuation2
{
	public Object result;
	public int stateFlags;
	public final Collectable owner;

	public CoroutineStateMachine(final Collectable owner, final Continuation2 continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		// Sets the top bit of stateFlags before re-entering collectStep with this same object.
		this.stateFlags |= Integer.MIN_VALUE;
		final Object d = Collectable.collectStep(this.owner, this);
		// COROUTINE_SUSPENDED is passed through unchanged; any other result is wrapped in nd.
		if (d == hj.COROUTINE_SUSPENDED) {
			return d;
		}
		return new nd(d);
	}
}
