package app.base;

import androidx.fragment.app.P_2;

/**
 * Receives a callback when a fragment attaches and when it detaches.
 */
public interface FragmentAttachCallbacks {
    void onFragmentAttached(P_2 fragment);

    void onFragmentDetached(P_2 fragment);
}
