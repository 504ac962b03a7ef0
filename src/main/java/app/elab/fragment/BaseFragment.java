/*
 * Empty subclass of the platform android.app.Fragment that adds no behavior.
 */
package app.elab.fragment;

import android.app.Fragment;

public class BaseFragment extends Fragment {
}
