package unnamed;

// Stands in for the library class that RecordReader mode 8 builds from what a Scope resolves to.
public final class Resolved {
    public Resolved(Object value) {
    }
}
