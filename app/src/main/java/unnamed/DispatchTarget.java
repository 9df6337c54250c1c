package unnamed;

// Stands in for the navigationevent dispatcher's holder of its fallback callback (not among the build's libraries).
public abstract class DispatchTarget {
    public Object callback;
}
