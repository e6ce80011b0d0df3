/*
 * Abstract holder that keeps a single LinearLayout as container and passes 0, the root and the
 * component up to q_2.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

public abstract class LinearBinding extends androidx.databinding.q_2 {

  public final LinearLayout container;

  public LinearBinding(Object dataBindingComponent, View root, LinearLayout container) {
    super(0, root, dataBindingComponent);
    this.container = container;

  }

}
