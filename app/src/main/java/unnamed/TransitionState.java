package unnamed;

// Stands in for androidx.navigationevent.NavigationEventTransitionState (the library is not served).
public abstract class TransitionState {
}
