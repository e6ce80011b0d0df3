/*
 * A list component built on BaseBindingFragment: bindListeners sets up the binding's RecyclerView
 * with a vertical LinearLayoutManager, an item animator and a scroll listener.
 */
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class SimpleListFragment extends BaseBindingFragment {

    public static final String TAG;

    static {
        // Reading the field initializes the logger class.
        LogSink sink = IndexLogger.DEFAULT;
        TAG = SimpleListScreen.class.getSimpleName();
    }

    public SimpleListFragment(ContextHolder3 context) { super(context); }

    @Override
    public final void bindListeners() {
        super.bindListeners();
        // The cast requires the binding to be a ListFragmentBinding.
        ListFragmentBinding binding = (ListFragmentBinding) this.binding;
        binding.list.setClickable(false);
        RecyclerView list = binding.list;
        Context context = itemView.getContext();
        list.setLayoutManager(new LinearLayoutManager(context));
        binding.list.setItemAnimator(new ListItemAnimator());
        RecyclerView touchTarget = binding.list;
        ListScrollListener listener = new ListScrollListener();
        // Each call adds one new ListScrollListener to the list's B collection.
        touchTarget.B.add(listener);
    }
}
