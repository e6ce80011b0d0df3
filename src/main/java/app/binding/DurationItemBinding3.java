/*
 * Abstract binding that holds a single LinearLayout container and requires subclasses to implement
 * executeBindings.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.q_2;

public abstract class DurationItemBinding3 extends q_2 {
    public final LinearLayout container;

    public abstract void executeBindings();

    public DurationItemBinding3(Object bindingComponent, View root, LinearLayout container) {
        super(1, root, bindingComponent);
        this.container = container;
    }
}
