package app.fragment;

import androidx.fragment.app.Fragment;

/**
 * Concrete BaseFragment like ContentFragment; the two differ only by class.
 */
public final class DetailFragment extends BaseFragment {
    public DetailFragment(Fragment fragment, String string) {
        super(fragment, string);
    }
}
