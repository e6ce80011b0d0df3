/*
 * Abstract data binding for a page with a scroll container, a root constraint layout and two
 * included bindings, one for the header actions and one for the content. Subclasses receive these
 * views already resolved through the constructor.
 */
package unnamed;

import app.binding.ContentBinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

public abstract class BaseBinding extends androidx.databinding.a {

    public static final int BINDING_VERSION = 0;

    public final NestedScrollView scroller;

    public final ConstraintLayout rootLayout;

    public final PageActionsBinding headerBinding;

    public final ContentBinding contentBinding;

    public BaseBinding(final Object bc, final View root, final ConstraintLayout rootLayout,
                          final ContentBinding content, final PageActionsBinding header, final NestedScrollView scroller) {
        // The count 2 and bc go to the superclass as they are. The four view fields are set only
        // after that constructor returns.
        super(2, root, bc);

        this.rootLayout = rootLayout;
        this.contentBinding = content;
        this.headerBinding = header;
        this.scroller = scroller;
    }
}
