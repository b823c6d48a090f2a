package app.fragment;

import androidx.fragment.app.D_2;

public final class ContentFragment extends BaseFragment {
    /**
     * This class adds nothing to BaseFragment, and both arguments pass straight through.
     */
    public ContentFragment(D_2 fragment, String string) {
        super(fragment, string);
    }
}
