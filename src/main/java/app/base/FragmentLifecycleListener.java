package app.base;

import androidx.fragment.app.P_2;

/**
 * Receives a callback when a fragment starts and when it stops.
 */
public interface FragmentLifecycleListener {
    void onFragmentStarted(P_2 fragment);

    void onFragmentStopped(P_2 fragment);
}
