package unnamed;

// Stands in for the navigationevent fallback callback that wraps a Runnable (the library is not served).
public abstract class FallbackDelegate {
    public Runnable action;
}
