package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import app.projects.ClickableScreen;

/**
 * Base holding one container plus a public screen field that nothing here tracks for changes.
 */
public abstract class ListBinding extends androidx.databinding.q_2 {

    public ClickableScreen screen;
    public final android.widget.LinearLayout container;

    public ListBinding(Object bindingComponent, View root
        , LinearLayout container) {
        super(1, root, bindingComponent);
        this.container = container;
    }
}
