/*
 * Abstract binding that keeps up to three views in untyped fields, with four constructors for
 * different layouts. The check-box form passes 1 to q_2 and fills only firstView. The toolbar form
 * passes 0 and fills all three fields. The text form passes 0 and stores the LinearLayout as
 * firstView and the TextView as secondView. The generic form passes the caller's n.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.q_2;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class SpinnerToolbarBinding extends q_2 {
    public final Object firstView;
    public Object secondView;
    public Object thirdView;
    /** The list's view model (ListWithEmptyBinding's variable 73). */
    public Object viewModel;

    public SpinnerToolbarBinding(final Object o, final View view, final int n, final Object firstView, final View secondView) {
        super(n, view, o);
        this.firstView = firstView;
        this.secondView = secondView;
    }

    public SpinnerToolbarBinding(final Object o, final View view, final CheckBox target) {
        super(1, view, o);
        this.firstView = target;
    }

    public SpinnerToolbarBinding(final Object o, final View view, final FrameLayout target, final Spinner target2, final MaterialToolbar target3) {
        super(0, view, o);
        this.firstView = target;
        this.secondView = target2;
        this.thirdView = target3;
    }

    public SpinnerToolbarBinding(final Object o, final View view, final TextView target, final LinearLayout target2) {
        super(0, view, o);
        this.secondView = target;
        this.firstView = target2;
    }
}
