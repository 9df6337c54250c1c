package unnamed;

// Stands in for the cancel handler that a navigationevent callback runs (not among the build's libraries).
public interface PendingCallbacks {
    void execute();
}
