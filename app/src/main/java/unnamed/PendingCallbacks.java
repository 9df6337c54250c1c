package unnamed;

// Stands in for the cancel handler that a navigationevent callback runs (the library is not served).
public interface PendingCallbacks {
    void execute();
}
