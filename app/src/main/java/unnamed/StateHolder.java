package unnamed;

/**
 * Holds one ResourceDelegate, fixed at construction.
 */
public final class StateHolder
{
	public final ResourceDelegate delegate;

	public StateHolder(final ResourceDelegate delegate) {
		this.delegate = delegate;
	}
}
