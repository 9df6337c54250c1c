package unnamed;

/**
 * Shared singleton. Both arguments are ignored, and zq0.a is always returned.
 */
public final class NoOpInvokable implements CoroutineScope2 {
    public static final NoOpInvokable INSTANCE = new NoOpInvokable();

    @Override // unnamed.CoroutineScope2
    public final Object invoke(Object obj, mi continuation) {
        return zq0.a;
    }
}
