/*
 * Abstract binding over a single FrameLayout, with a nullable Boolean visible value whose setter
 * each subclass implements.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameLayoutBindingBase extends ViewDataBinding {
    public final FrameLayout frameLayout;

    public FrameLayoutBindingBase(Object _bindingComponent, View _root, FrameLayout frameLayout) {
        super(0, _root, _bindingComponent);
        this.frameLayout = frameLayout;
    }

    public Boolean visible;

    public abstract void setVisible(Boolean visible);
}
