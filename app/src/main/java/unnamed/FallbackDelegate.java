package unnamed;

// Stands in for the navigationevent fallback callback that wraps a Runnable (not among the build's libraries).
public abstract class FallbackDelegate {
    public Runnable action;
}
