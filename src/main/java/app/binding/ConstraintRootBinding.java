/*
 * Abstract base for bindings whose layout root is one ConstraintLayout, kept in rootLayout; it
 * passes 0 and the binding component to the superclass.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ConstraintRootBinding extends androidx.databinding.q_2 {

    public final ConstraintLayout rootLayout;

    public ConstraintRootBinding(Object bindingComponent, View root, ConstraintLayout rootLayout) {
        super(0, root, bindingComponent);
        this.rootLayout = rootLayout;
    }
}
