package unnamed;

// Stands in for androidx.navigationevent.NavigationEventCallback (the library is not served).
public abstract class PendingTask {
    public PendingCallbacks callbacks;
}
