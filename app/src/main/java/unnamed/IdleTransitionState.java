package unnamed;

// Stands in for androidx.navigationevent.NavigationEventTransitionState.Idle (the library is not served).
public final class IdleTransitionState extends TransitionState {
    public static final IdleTransitionState INSTANCE = new IdleTransitionState();

    private IdleTransitionState() {
    }
}
