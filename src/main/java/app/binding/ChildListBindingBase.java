package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Generated base of the child list row (ChildListBinding): its views, in the order of their ids,
 * and the holder variable.
 */
public abstract class ChildListBindingBase extends ViewDataBinding {
    public final View childList;
    public final View iconView;
    public final View rowLayout;
    public Object holder;

    public ChildListBindingBase(Object bindingComponent, View root, View childList, View iconView, View rowLayout) {
        super(1, root, bindingComponent);
        this.childList = childList;
        this.iconView = iconView;
        this.rowLayout = rowLayout;
    }
}
