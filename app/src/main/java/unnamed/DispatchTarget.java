package unnamed;

// Stands in for the navigationevent dispatcher's holder of its fallback callback (the library is not served).
public abstract class DispatchTarget {
    public Object callback;
}
