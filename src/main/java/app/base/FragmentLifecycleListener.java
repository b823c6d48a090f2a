/*
 * Callback pair notified when a fragment starts and stops.
 */
package app.base;

import androidx.fragment.app.Fragment;

public interface FragmentLifecycleListener {
    void onFragmentStarted(Fragment fragment);

    void onFragmentStopped(Fragment fragment);
}
