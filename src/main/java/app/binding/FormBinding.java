/*
 * Abstract base for three layouts that reuse the final fields icon, indicator, divider, title and
 * spacer for different view types. This is why several of these fields are typed Object or View.
 * Only the third constructor also sets progress and button, and it copies three of its arguments
 * into supportLink, actionButton and contentLayout as well. No constructor assigns model.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.sybemex.jiffy.views.DurationView;
import com.sybemex.jiffy.views.MarkedTextView;
import com.sybemex.jiffy.views.RoundedView;

public abstract class FormBinding extends androidx.databinding.q_2 {
    public Object button;
    public final View divider;
    /**
     * This is an ImageView in the first two constructors and a LayoutBinding in the third.
     */
    public final Object icon;
    /**
     * This is a plain View, a RoundedView or a ContainerBinding4, depending on the constructor.
     */
    public final Object indicator;
    public Object progress;
    /** The row's screen (EntryRowBinding's variable 50), the target of its click handler. */
    public Object model;
    public final View spacer;
    public final TextView title;
    /** The account screen's names for indicator, icon and spacer (third constructor only). */
    public Object supportLink;
    public Object actionButton;
    public View contentLayout;

    public FormBinding(Object obj, View view, ImageView imageView, View view2, DurationView durationView, TextView textView, TextView textView2) {
        super(1, view, obj);
        this.icon = imageView;
        this.indicator = view2;
        // This is a DurationView here, a MarkedTextView in the second constructor and a TextView
        // in the third.
        this.divider = durationView;
        this.title = textView;
        // In the first constructor spacer holds a TextView, not a Space.
        this.spacer = textView2;
    }

    public FormBinding(Object obj, View view, RoundedView roundedView, MarkedTextView markedTextView, MarkedTextView markedTextView2, ImageView imageView, Space space) {
        super(0, view, obj);
        this.indicator = roundedView;
        this.divider = markedTextView;
        this.title = markedTextView2;
        this.icon = imageView;
        this.spacer = space;
    }

    public FormBinding(Object obj, View view, ContainerBinding4 containerBinding4, TextView textView, TextInputEditText textInputEditText, LayoutBinding layoutBinding, LinearLayout linearLayout, ProgressBar progressBar, MaterialButton materialButton) {
        super(2, view, obj);
        this.indicator = containerBinding4;
        this.divider = textView;
        // This is a TextInputEditText, which is still a TextView, so the field's type accepts it.
        this.title = textInputEditText;
        this.icon = layoutBinding;
        this.spacer = linearLayout;
        this.progress = progressBar;
        this.button = materialButton;
        this.supportLink = containerBinding4;
        this.actionButton = layoutBinding;
        this.contentLayout = linearLayout;
    }
}
