package unnamed;

// Stands in for androidx.navigationevent.NavigationEventTransitionState (not among the build's libraries).
public abstract class TransitionState {
}
