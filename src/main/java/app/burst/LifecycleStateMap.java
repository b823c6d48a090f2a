/*
 * Maps lifecycle events to switch cases: ON_STOP to 1, ON_DESTROY to 2, every other event to 0.
 */
package app.burst;

import androidx.lifecycle.Lifecycle;

// Switch indices for the lifecycle events handled elsewhere.
public abstract class LifecycleStateMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] map = new int[Lifecycle.Event.values().length];
        // A missing enum constant is skipped rather than failing class initialisation, leaving its
        // slot at 0.
        try {
            map[Lifecycle.Event.ON_STOP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[Lifecycle.Event.ON_DESTROY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = map;
    }
}
