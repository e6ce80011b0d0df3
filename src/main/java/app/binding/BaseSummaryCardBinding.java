package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.q_2;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Generated base of the summary card group layouts (ChildListBinding4, GroupBinding): a title
 * over a child list, or a plain group, and the group's variable.
 */
public abstract class BaseSummaryCardBinding extends q_2 {
    public final RecyclerView childList;
    public final TextView title;
    public Object secondTarget;
    /** The plain group (second constructor) under the name RunningEntryTopBinding paints. */
    public Object firstTarget;

    public BaseSummaryCardBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView childList, TextView title) {
        super(localFieldCount, root, bindingComponent);
        this.childList = childList;
        this.title = title;
        this.firstTarget = null;
    }

    /** The form of the bindings that keep their views and items themselves (LabelPairBinding). */
    public BaseSummaryCardBinding(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, bindingComponent);
        this.childList = null;
        this.title = null;
    }

    public BaseSummaryCardBinding(Object bindingComponent, View root, ViewGroup group) {
        super(0, root, bindingComponent);
        this.childList = null;
        this.title = null;
        this.firstTarget = group;
    }
}
