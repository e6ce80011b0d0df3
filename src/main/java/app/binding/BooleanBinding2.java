/*
 * Abstract base for bindings that hold one nullable Boolean variable and leave its setting to
 * subclasses.
 */
package app.binding;

import android.view.View;

import androidx.databinding.q_2;

public abstract class BooleanBinding2 extends q_2 {

    // variables
    public Boolean value;

    public abstract void setValue(Boolean value);

    public BooleanBinding2(int i, View view, Object obj) {
        super(i, view, obj);
    }
}
