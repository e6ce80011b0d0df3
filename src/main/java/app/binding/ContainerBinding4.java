/*
 * Abstract binding base that only stores the LinearLayout container passed in by a subclass.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

public abstract class ContainerBinding4 extends androidx.databinding.q_2 {
    public final LinearLayout container;

    public ContainerBinding4(Object obj, View view, LinearLayout linearLayout) {
        super(0, view, obj);
        this.container = linearLayout;
    }
}
