/*
 * Abstract binding base holding a title and a subtitle TextView; the constructor takes the title
 * first and the subtitle second, the reverse of the field order.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.q_2;

public abstract class TwoTextBinding extends q_2 {

    // variables
    public final TextView subtitleView;
    public final TextView titleView;

    public TwoTextBinding(Object obj, View view, TextView textView2, TextView textView3) {
        super(0, view, obj);
        this.titleView = textView2;
        this.subtitleView = textView3;
    }
}
