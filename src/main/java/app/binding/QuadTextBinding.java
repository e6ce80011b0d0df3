/*
 * Abstract binding that stores four TextViews. The constructor takes them as title, subtitle,
 * value and label, which is not the order the fields are declared in.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

public abstract class QuadTextBinding extends androidx.databinding.q_2 {
    public final TextView subtitleText;
    public final TextView labelText;
    public final TextView titleText;
    public final TextView valueText;

    public QuadTextBinding(Object obj, View view, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        super(0, view, obj);
        this.titleText = textView;
        this.subtitleText = textView2;
        this.valueText = textView3;
        this.labelText = textView4;
    }
}
