package unnamed;

// Stands in for androidx.navigationevent.NavigationEvent (not among the build's libraries).
public final class InProgressEvent {
}
