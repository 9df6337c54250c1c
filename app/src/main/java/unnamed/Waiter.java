package unnamed;

// Stands in for kotlinx.coroutines.Waiter, whose invokeOnCancellation takes the real Segment, not PointerCountedNode.
public interface Waiter {
    void invokeOnCancellation(PointerCountedNode segment, int index);
}
