package unnamed;

// Stands in for kotlinx.coroutines.Waiter, whose invokeOnCancellation takes the real Segment, not PointerCountedNode.
public interface NodeEventListener {
    void onEvent(PointerCountedNode node, int index);
}
