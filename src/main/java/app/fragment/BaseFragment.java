package app.fragment;

import androidx.fragment.app.D_2;

public abstract class BaseFragment extends FragmentReport {
    /**
     * This class is abstract, so only its subclasses are instantiated, and arguments pass
     * unchanged.
     */
    public BaseFragment(D_2 fragment, String string) {
        super(fragment, string);
    }
}
