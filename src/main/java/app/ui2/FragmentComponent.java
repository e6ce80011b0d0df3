package app.ui2;

import androidx.fragment.app.x;

/**
 * Holds the activity provider and the fragment, and adds no behaviour.
 */
public final class FragmentComponent extends AbstractDataSource {
    public final ActivityViewModelProvider owner;
    public final x fragment;

    public FragmentComponent(ActivityViewModelProvider activityViewModelProvider, x fragment) {
        this.owner = activityViewModelProvider;
        this.fragment = fragment;
    }
}
