/*
 * Adds one untyped data slot to a binding base and passes its three constructor arguments straight
 * through.
 */
package app.binding;

import android.view.View;

import androidx.databinding.q_2;

public abstract class ObjectBindingBase extends q_2 {
    public Object data;

    public ObjectBindingBase(int i, View view, Object obj) {
        super(i, view, obj);
    }
}
