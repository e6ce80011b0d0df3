/*
 * After the base view setup, this fragment sets up its bound RecyclerView as a linear list with a
 * default item animator.
 */
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Things to run when setting up a fragment
 */
public final class RecyclerFragmentSetup extends BaseBindingFragment {
    public RecyclerFragmentSetup(app.jiffy.helpers.ScreenContext c) {
        super(c);
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();

        // The binding must be a ListBinding; any other type fails this cast with a
        // ClassCastException.
        final ListBinding binding = (ListBinding) this.binding;

        // Set list settings
        final RecyclerView view = binding.list;
        // The layout manager takes its context from itemView, not from the list.
        Context context = itemView.getContext();
        view.setLayoutManager(new LinearLayoutManager(context));
        // Rows come and go in 200 ms.
        DefaultItemAnimator animator = new DefaultItemAnimator();
        animator.setAddDuration(200);
        animator.setRemoveDuration(200);
        binding.list.setItemAnimator(animator);
    }
}
