/*
 * Base for small row bindings that share three view slots, firstView, secondView and thirdView.
 * Each of the four constructors fills these slots from a different layout shape. data and
 * boundData are untyped slots for subclasses; only the first constructor gives boundData a
 * starting value.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.q_2;

import com.google.android.material.card.MaterialCardView;

public abstract class CardRowBinding2 extends q_2 {
    public final View firstView;
    public Object data;
    public Object boundData;
    public final View secondView;
    public final View thirdView;

    public CardRowBinding2(Object obj, View view, View view2, View view3, TextView textView, View view4) {
        super(1, view, obj);
        this.firstView = view2;
        this.secondView = view3;
        this.thirdView = textView;
        // The fourth view goes into boundData, a non-final field, so a subclass can later replace
        // it.
        this.boundData = view4;
    }

    public CardRowBinding2(Object obj, View view, ImageView imageView, TextView textView, LinearLayout linearLayout) {
        super(1, view, obj);
        this.secondView = imageView;
        this.thirdView = textView;
        this.firstView = linearLayout;
    }

    public CardRowBinding2(Object obj, View view, LinearLayout linearLayout, View view2, TextView textView) {
        super(1, view, obj);
        // Unlike the other constructors, this one puts the TextView in secondView and the plain
        // View in thirdView. MarkedTextRowBinding relies on that order when it casts secondView to
        // MarkedTextView.
        this.firstView = linearLayout;
        this.thirdView = view2;
        this.secondView = textView;
    }

    public CardRowBinding2(Object obj, View view, TextView textView, LinearLayout linearLayout, MaterialCardView materialCardView) {
        super(1, view, obj);
        this.thirdView = textView;
        this.firstView = linearLayout;
        this.secondView = materialCardView;
    }
}
