package unnamed;

// Stands in for androidx.navigationevent.NavigationEvent (the library is not served).
public final class InProgressEvent {
}
