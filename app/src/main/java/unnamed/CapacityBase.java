package unnamed;

// Stands in for the superclass (not identified) that IndexedBase passes its int to.
public class CapacityBase {
    public CapacityBase(int capacity) {
    }
}
