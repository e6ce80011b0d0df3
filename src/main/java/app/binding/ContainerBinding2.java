/*
 * Abstract binding base that keeps a LinearLayout container and passes 0, the root view and the
 * binding component to q_2.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.q_2;

public abstract class ContainerBinding2 extends q_2 {

  public final LinearLayout container;

  public ContainerBinding2(Object bindingComponent, View root,
    LinearLayout container) {
    super(0, root, bindingComponent);
    this.container = container;
  }

}
