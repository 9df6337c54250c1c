package unnamed;

// Stands in for androidx.navigationevent.NavigationEventTransitionState.Idle (not among the build's libraries).
public final class IdleTransitionState extends TransitionState {
    public static final IdleTransitionState INSTANCE = new IdleTransitionState();

    private IdleTransitionState() {
    }
}
