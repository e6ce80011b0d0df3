package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Things to run when setting up a fragment
 */
public final class RecyclerFragmentSetup extends BaseBindingFragment {
    public RecyclerFragmentSetup(ContextHolder3 c) {
        super(c);
    }

    @Override
    public void bindListeners() {
        super.bindListeners();

        final ListBinding binding = (ListBinding) viewBinding;

        // Set list settings
        final RecyclerView view = binding.list;
        Context context = rootView.getContext();
        view.setLayoutManager(new LinearLayoutManager(context));
        ListItemAnimator animator = new ListItemAnimator();
        animator.pendingHolders = new ArrayList<>();
        animator.pendingBatches = new ArrayList<>();
        animator.duration = 200;
        binding.list.setItemAnimator(animator);
    }
}
