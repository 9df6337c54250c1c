/*
 * Defines a zero default state and calls Logger.tagWithPrefix when the class loads.
 */
package unnamed;

import androidx.work.Logger;

public abstract class ConstraintTracking {

    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
        Logger.tagWithPrefix("ConstraintTracker");
    }
}
