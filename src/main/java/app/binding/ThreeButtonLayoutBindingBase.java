/*
 * Abstract binding over a ConstraintLayout root with primary, secondary and tertiary buttons. It
 * only stores these references, and a subclass constructor must pass the root layout first, then
 * the three buttons in that order.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ThreeButtonLayoutBindingBase extends ViewDataBinding {
    public final MaterialButton buttonPrimary;
    public final MaterialButton buttonSecondary;
    public final MaterialButton buttonTertiary;
    public final ConstraintLayout rootLayout;

    public ThreeButtonLayoutBindingBase(Object _bindingComponent, View _root, ConstraintLayout rootLayout, MaterialButton buttonPrimary, MaterialButton buttonSecondary, MaterialButton buttonTertiary) {
        super(0, _root, _bindingComponent);
        this.rootLayout = rootLayout;
        this.buttonPrimary = buttonPrimary;
        this.buttonSecondary = buttonSecondary;
        this.buttonTertiary = buttonTertiary;
    }
}
