/*
 * Holds an ActivityViewModelProvider as owner and a Fragment, both fixed at construction, as an
 * AbstractDataSource.
 */
package app.ui2;

import androidx.fragment.app.Fragment;

public final class FragmentComponent extends AbstractDataSource {
    public final ActivityViewModelProvider owner;
    public final Fragment fragment;

    public FragmentComponent(ActivityViewModelProvider activityViewModelProvider, Fragment fragment) {
        this.owner = activityViewModelProvider;
        this.fragment = fragment;
    }
}
