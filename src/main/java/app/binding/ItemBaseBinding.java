/*
 * Abstract base for row bindings that expose four views as rootView, iconView, titleView and
 * subtitleView. Each of its seven constructors takes a different set of view types and fills the
 * same four final slots from them, so a subclass picks the slot layout through the constructor it
 * calls.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.BaseObservable;
import androidx.databinding.q_2;

import com.sybemex.jiffy.views.RoundedView;

public abstract class ItemBaseBinding
extends q_2 {
    /**
     * Neither dataBinding nor boundData is set here; they start null.
     */
    public BaseObservable dataBinding;
    public Object boundData;
    public final View rootView;
    /**
     * Typed Object because one constructor stores a DurationItemBinding3 here rather than a View.
     */
    public final Object iconView;
    public final View titleView;
    public final View subtitleView;

    public ItemBaseBinding(Object object, View view, View view2, View view3, TextView textView, TextView textView2) {
        super(1, view, object);
        this.rootView = view2;
        this.iconView = view3;
        this.titleView = textView;
        this.subtitleView = textView2;
    }

    /**
     * In this variant the slots do not follow their names: the second ImageView becomes rootView,
     * and the two FrameLayouts become titleView and subtitleView.
     */
    public ItemBaseBinding(Object object, View view, ImageView imageView, ImageView imageView2, FrameLayout frameLayout, FrameLayout frameLayout2) {
        super(1, view, object);
        this.iconView = imageView;
        this.rootView = imageView2;
        this.titleView = frameLayout;
        this.subtitleView = frameLayout2;
    }

    public ItemBaseBinding(Object object, View view, LinearLayout linearLayout, View view2, TextView textView, DurationItemBinding3 durationItemBinding3) {
        // Only this variant passes 2 instead of 1 as the first argument to the superclass.
        super(2, view, object);
        this.rootView = linearLayout;
        this.subtitleView = view2;
        this.titleView = textView;
        this.iconView = durationItemBinding3;
    }

    /**
     * Here subtitleView is the LinearLayout and rootView is the RoundedView.
     */
    public ItemBaseBinding(Object object, View view, LinearLayout linearLayout, RoundedView roundedView, View view2, TextView textView) {
        super(1, view, object);
        this.subtitleView = linearLayout;
        this.rootView = roundedView;
        this.iconView = view2;
        this.titleView = textView;
    }

    /**
     * Here rootView is the LinearLayout and iconView holds a TextView.
     */
    public ItemBaseBinding(Object object, View view, TextView textView, TextView textView2, LinearLayout linearLayout, TextView textView3) {
        super(1, view, object);
        this.titleView = textView;
        this.subtitleView = textView2;
        this.rootView = linearLayout;
        this.iconView = textView3;
    }

    public ItemBaseBinding(Object object, View view, ConstraintLayout constraintLayout, ImageView imageView, SwitchCompat switchCompat, TextView textView) {
        super(1, view, object);
        this.rootView = constraintLayout;
        this.iconView = imageView;
        this.subtitleView = switchCompat;
        this.titleView = textView;
    }

    public ItemBaseBinding(Object object, View view, RoundedView roundedView, TextView textView, TextView textView2, ImageView imageView) {
        super(1, view, object);
        this.rootView = roundedView;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.iconView = imageView;
    }
}
