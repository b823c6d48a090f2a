package app.fragment;

import androidx.fragment.app.Fragment;

public final class ActivityFragment extends androidx.fragment.app.strictmode.Violation {
    /**
     * This class adds nothing to Violation, and both arguments pass straight through.
     */
    public ActivityFragment(Fragment fragment, String string) {
        super(fragment, string);
    }
}
