/*
 * Abstract Violation subtype whose fragment and message pass unchanged to Violation.
 */
package app.fragment;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends androidx.fragment.app.strictmode.Violation {
    public BaseFragment(Fragment fragment, String string) {
        super(fragment, string);
    }
}
