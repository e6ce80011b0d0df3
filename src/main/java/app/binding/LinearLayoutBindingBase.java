/*
 * Abstract binding that only holds the LinearLayout container a subclass passes in with the root
 * view.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class LinearLayoutBindingBase extends ViewDataBinding {
    public final LinearLayout container;

    public LinearLayoutBindingBase(Object _bindingComponent, View _root, LinearLayout container) {
        super(0, _root, _bindingComponent);
        this.container = container;
    }
}
