/*
 * Abstract base binding for a scrolling screen. It holds a ConstraintLayout container, a
 * SwitchCardBinding header, a ThreeButtonLayoutBindingBase footer and the NestedScrollView, all
 * fixed at construction.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.q_2;

public abstract class ScrollContentBinding
extends q_2 {
    public static final int NOTHING_BOUND = 0;
    public final ConstraintLayout container;
    public final SwitchCardBinding header;
    public final ThreeButtonLayoutBindingBase footer;
    public final NestedScrollView scrollView;

    public ScrollContentBinding(Object object, View view, ConstraintLayout constraintLayout, SwitchCardBinding switchCardBinding, ThreeButtonLayoutBindingBase threeButtonLayoutBindingBase, NestedScrollView nestedScrollView) {
        // 2 is passed as the first superclass argument; the header and footer are themselves
        // bindings, not views.
        super(2, view, object);
        this.container = constraintLayout;
        this.header = switchCardBinding;
        this.footer = threeButtonLayoutBindingBase;
        this.scrollView = nestedScrollView;
    }
}
