package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Generated base of a binding whose layout has no bound views and no variables (FrameBinding).
 */
public abstract class PreferenceDividerBinding extends ViewDataBinding {
    public PreferenceDividerBinding(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, bindingComponent);
    }
}
