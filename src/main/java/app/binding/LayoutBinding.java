/*
 * Abstract binding base that only holds one LinearLayout, fixed at construction, for subclasses to
 * use.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.q_2;

public abstract class LayoutBinding extends q_2 {
    public final LinearLayout container;

    public LayoutBinding(View view, LinearLayout linearLayout, Object obj) {
        super(0, view, obj);
        this.container = linearLayout;
    }
}
