/*
 * Abstract base for bindings that keep two or three views plus an optional holder object. Each
 * constructor passes the same three values to ViewDataBinding and differs only in which typed
 * views fill firstView, secondView and thirdView. Every constructor sets firstView and secondView,
 * while thirdView and holder stay null unless the chosen constructor takes them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.sybemex.jiffy.views.RoundedView;

public abstract class ViewBinding extends ViewDataBinding {
    public final View firstView;
    public final View secondView;
    /**
     * Typed Object and not final, so subclasses cast thirdView and holder back to the concrete
     * type they passed in.
     */
    public Object thirdView;
    public Object holder;

    public ViewBinding(final Object component, final View root, final View firstView, final View secondView) {
        super(1, root, component);
        this.firstView = firstView;
        this.secondView = secondView;
    }

    public ViewBinding(final Object component, final View root, final View firstView, final View secondView, final View thirdView) {
        super(1, root, component);
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    public ViewBinding(final Object component, final View root, final RoundedView thirdView, final TextView firstView, final TextView secondView) {
        super(1, root, component);
        this.thirdView = thirdView;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    public ViewBinding(final Object component, final View root, final ImageView secondView, final TextView firstView) {
        super(1, root, component);
        this.secondView = secondView;
        this.firstView = firstView;
    }

    public ViewBinding(final Object component, final View root, final ImageView thirdView, final TextView firstView, final TextView secondView, final ContainerBinding holder) {
        super(1, root, component);
        this.thirdView = thirdView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.holder = holder;
    }
}
