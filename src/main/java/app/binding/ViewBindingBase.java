/*
 * Passes its field count, root view and binding component unchanged to the q_2 constructor, and
 * adds nothing else.
 */
package app.binding;

import android.view.View;

import androidx.databinding.q_2;

public abstract class ViewBindingBase extends q_2 {

    public ViewBindingBase(
            final int localFieldCount,
            final View root,
            final Object bindingComponent
    ) {
        super(
                localFieldCount,
                root,
                bindingComponent
        );

    }
}
