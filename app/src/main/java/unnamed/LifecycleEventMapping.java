/*
 * Builds, once at class load, an array indexed by Lifecycle.Event ordinal that gives each event a
 * fixed case number from 1 for ON_CREATE to 7 for ON_ANY; e.g. EVENT_ORDINALS[ON_STOP.ordinal()]
 * is 5. Slots never assigned stay 0, and each NoSuchFieldError catch lets the table still build if
 * a constant is absent from the runtime enum.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

// Ordinal table used when switching over lifecycle events.
public abstract class LifecycleEventMapping {
    public static final int[] EVENT_ORDINALS;

    static {
        int[] ordinals = new int[Lifecycle.Event.values().length];
        try {
            ordinals[Lifecycle.Event.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Lifecycle.Event.ON_START.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Lifecycle.Event.ON_RESUME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Lifecycle.Event.ON_PAUSE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Lifecycle.Event.ON_STOP.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Lifecycle.Event.ON_DESTROY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Lifecycle.Event.ON_ANY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        EVENT_ORDINALS = ordinals;
    }
}
