package unnamed;

// Stands in for androidx.navigationevent.NavigationEventDispatcher (not among the build's libraries).
public abstract class InputDispatcher {
    public Object router;
    public Object target;

    public abstract void dispatchInput(DispatchableInput input, Object event);
}
