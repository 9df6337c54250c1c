package unnamed;

// Stands in for the Material view whose insets and state InsetsListener updates (the exact class is unknown).
public abstract class ViewHostCallback {
    public int leftInset;
    public int topInset;
    public int rightInset;

    public abstract void applyInsets();

    public abstract void updateState(int state);
}
