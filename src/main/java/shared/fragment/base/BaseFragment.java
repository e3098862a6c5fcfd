package shared.fragment.base;

import androidx.fragment.app.Fragment;

/**
 * Common base of the picker's tab fragments.
 */
public abstract class BaseFragment extends Fragment {
}
