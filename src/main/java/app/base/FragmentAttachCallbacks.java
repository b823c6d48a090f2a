/*
 * Callback pair notified when a fragment is attached and detached.
 */
package app.base;

import androidx.fragment.app.Fragment;

public interface FragmentAttachCallbacks {
    void onFragmentAttached(Fragment fragment);

    void onFragmentDetached(Fragment fragment);
}
