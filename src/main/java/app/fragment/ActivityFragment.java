package app.fragment;

import androidx.fragment.app.D_2;

public final class ActivityFragment extends FragmentReport {
    /**
     * This class adds nothing to FragmentReport, and both arguments pass straight through.
     */
    public ActivityFragment(D_2 fragment, String string) {
        super(fragment, string);
    }
}
