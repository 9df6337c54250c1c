package unnamed;

// Stands in for androidx.navigationevent.NavigationEventDispatcher (the library is not served).
public abstract class InputDispatcher {
    public Object router;
    public Object target;

    public abstract void dispatchInput(DispatchableInput input, Object event);
}
