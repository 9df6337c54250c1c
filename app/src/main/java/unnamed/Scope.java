package unnamed;

// Stands in for the library type that RecordReader mode 8 takes as its input.
public interface Scope {
}
