/*
 * Abstract binding base whose only bound view is a LinearLayout container, exposed for subclasses
 * as a final field.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class LinearBinding2 extends ViewDataBinding {
    public final LinearLayout linearContainer;

    public LinearBinding2(Object obj, View view, LinearLayout linearLayout) {
        super(0, view, obj);
        this.linearContainer = linearLayout;
    }
}
