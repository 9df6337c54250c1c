package unnamed;

public interface TaskRunner
{
	/**
	 * One operation taking a key, a Callback block and a Continuation2, and returning Object.
	 */
	Object execute(final String key, final Callback block, final Continuation2 continuation);
}
