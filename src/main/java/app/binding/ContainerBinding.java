/*
 * Abstract binding base that keeps the root's LinearLayout container as a final field and hands
 * the root and binding component to its superclass.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

public abstract class ContainerBinding extends androidx.databinding.q_2 {

    public final android.widget.LinearLayout container;

    public ContainerBinding(Object bindingComponent, View root
        , LinearLayout container) {
        super(0, root, bindingComponent);
        this.container = container;
    }
}
