/*
 * Abstract binding base holding a LinearLayout container and the ChildrenGroup state that a
 * subclass binds into it.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.projects.ChildrenGroup;

public abstract class LinearContainerBinding extends ViewDataBinding {
    public final LinearLayout container;

    /**
     * Left unset by this constructor; a subclass assigns it.
     */
    public ChildrenGroup itemState;

    public LinearContainerBinding(Object obj, View view, LinearLayout linearLayout) {
        super(1, view, obj);
        this.container = linearLayout;
    }
}
