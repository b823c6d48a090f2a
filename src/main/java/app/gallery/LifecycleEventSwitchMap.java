/*
 * Maps lifecycle event ordinals to switch case numbers: ON_STOP to 1, ON_DESTROY to 2, and every
 * other event to 0.
 */
package app.gallery;

public abstract class LifecycleEventSwitchMap {

    public LifecycleEventSwitchMap() {
    }

    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] result = new int[androidx.lifecycle.Lifecycle.Event.values().length];
        // Each lookup is guarded, so a constant missing at runtime leaves its slot at 0 instead of
        // failing class initialization.
        try {
            result[androidx.lifecycle.Lifecycle.Event.ON_STOP.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            result[androidx.lifecycle.Lifecycle.Event.ON_DESTROY.ordinal()] = 2;
        } catch (NoSuchFieldError ignored2) {
        }
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = result;
    }
}
