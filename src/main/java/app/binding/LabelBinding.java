/*
 * Binding that holds one TextView named label, built by passing obj, the root view and the count 1
 * to q_2.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.q_2;

public abstract class LabelBinding
        extends q_2 {
    public final TextView label;

    public LabelBinding(Object obj, View view, TextView view2) {
        super(1, view, obj);
        this.label = view2;
    }
}
