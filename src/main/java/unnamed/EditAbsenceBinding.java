/*
 * Holds the absence edit screen's root layout, scroll view and the bindings of its two included
 * layouts, all handed in by the caller. The static tables record where each include and each view
 * with an id sits among the binding's slots. They are filled once, when the class loads.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.sybemex.jiffy.R;

/**
 * Binding of edit_absence_fragment: the root, the scroll view and the two included layouts,
 * edit_absense_inner in slot 2 and bar_page_actions in slot 3.
 */
public final class EditAbsenceBinding extends LayoutRootBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(6);
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the view that holds the includes. The names, slot numbers and layout ids are
        // parallel arrays matched by position, so edinner goes to slot 2 and the action bar to
        // slot 3.
        INCLUDES.setIncludes(0, new String[] {"edit_absense_inner", "bar_page_actions"},
                new int[] {2, 3}, new int[] {R.layout.edit_absense_inner, R.layout.bar_page_actions});
        // The app bar and toolbar take slots 4 and 5, after the two included layouts.
        sViewsWithIds.put(R.id.appBarLayout, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
    }

    public final ConstraintLayout rootLayout;
    public final EditAbsenseInnerBinding innerBinding;
    public final app.binding.ThreeButtonLayoutBindingBase actionsBinding;
    public final NestedScrollView scrollView;

    public EditAbsenceBinding(Object bindingComponent, View root, ConstraintLayout rootLayout,
            EditAbsenseInnerBinding innerBinding, app.binding.ThreeButtonLayoutBindingBase actionsBinding,
            NestedScrollView scrollView) {
        super(2, root, (byte) 0);
        this.rootLayout = rootLayout;
        this.innerBinding = innerBinding;
        this.actionsBinding = actionsBinding;
        this.scrollView = scrollView;
    }
}
