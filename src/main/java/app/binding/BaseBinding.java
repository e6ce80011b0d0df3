/*
 * Abstract superclass holding up to two bound targets alongside the q_2 state. The three
 * constructors differ in what they store: two targets with a caller-given int, one ViewGroup with
 * the int fixed at 1, or no targets at all, which leaves both fields null.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.q_2;

public abstract class BaseBinding extends q_2 {
    public Object firstTarget;
    public Object secondTarget;

    public BaseBinding(final Object o, final View view, final int n, final Object firstTarget, final View secondTarget) {
        super(n, view, o);
        this.firstTarget = firstTarget;
        this.secondTarget = secondTarget;
    }

    public BaseBinding(final Object o, final View view, final ViewGroup target) {
        super(1, view, o);
        this.firstTarget = target;
    }

    public BaseBinding(final int n, final View view, final Object o) {
        super(n, view, o);
    }
}
