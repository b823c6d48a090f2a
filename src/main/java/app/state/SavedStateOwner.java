package app.state;

import androidx.lifecycle.LifecycleOwner;

/**
 * Lifecycle owner that also hands out the registry holding its saved state.
 */
public interface SavedStateOwner extends LifecycleOwner {
    StateRegistry getSavedStateRegistry();
}
