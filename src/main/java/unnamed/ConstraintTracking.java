package unnamed;

public abstract class ConstraintTracking {

    public static final int DEFAULT_STATE;

    static {
        // Assigned here rather than inline, so reading DEFAULT_STATE runs this initializer.
        DEFAULT_STATE = 0;
        m20.e("ConstraintTracker");
    }
}
