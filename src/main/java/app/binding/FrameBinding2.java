/*
 * Keeps a binding's single FrameLayout alongside the root view passed to its base.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.q_2;

public abstract class FrameBinding2 extends q_2 {
    public final FrameLayout frame;

    public FrameBinding2(Object bindingComponent, View root, FrameLayout frameLayout) {
        super(1, root, bindingComponent);
        this.frame = frameLayout;
    }
}
