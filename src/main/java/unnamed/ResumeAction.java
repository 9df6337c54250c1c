package unnamed;

public final class ResumeAction implements Callback
{
	public final qb continuation;

	public ResumeAction(final qb continuation) {
		this.continuation = continuation;
	}

	@Override
	public final Object invoke(final Object o) {
		this.continuation.g(zq0.a);
		return zq0.a;
	}
}
