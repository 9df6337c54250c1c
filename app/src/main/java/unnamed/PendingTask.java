package unnamed;

// Stands in for androidx.navigationevent.NavigationEventCallback (not among the build's libraries).
public abstract class PendingTask {
    public PendingCallbacks callbacks;
}
