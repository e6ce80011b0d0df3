package unnamed;

import androidx.lifecycle.Lifecycle;

/**
 * Maps each lifecycle event to its case index for switch statements.
 */
public abstract class LifecycleEventMap {
    /**
     * Indexed by ordinal; listed events map to 1 to 7, and any other constant stays 0.
     */
    public static final int[] EVENT_SWITCH_MAP;

    static {
        int[] indexes = new int[Lifecycle.Event.values().length];
        // Each assignment has its own guard, so a constant missing from Lifecycle.Event at run time
        // leaves its slot at 0 instead of failing the class.
        try {
            indexes[Lifecycle.Event.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            indexes[Lifecycle.Event.ON_START.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            indexes[Lifecycle.Event.ON_RESUME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            indexes[Lifecycle.Event.ON_PAUSE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            indexes[Lifecycle.Event.ON_STOP.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            indexes[Lifecycle.Event.ON_DESTROY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            indexes[Lifecycle.Event.ON_ANY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        EVENT_SWITCH_MAP = indexes;
    }
}
