/*
 * Abstract binding shared by two calendar time block layouts, with one constructor per layout.
 * Fields are typed as broad View, ViewGroup or Object so that both layouts fit: a LinearLayout row
 * with image views, and a CalendarTimeBlock row with text views. Code that reads the fields must
 * cast them to the layout it knows it built.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.sybemex.jiffy.views.DurationWrapper;
import com.sybemex.jiffy.views.calendar.CalendarTimeBlock;

public abstract class CalendarTimeBlockBindingBase extends ViewDataBinding {
    public Object item;
    public final ViewGroup container;
    public final View divider;
    public final View content;
    public final TextView titleView;
    public final TextView subtitleView;

    public final View accessory;
    public final View badge;

    public Object extra;

    /**
     * Stores the duration binding in timeLabel and leaves extra null. This form passes 2 to the
     * superclass, while the other passes 1.
     */
    public CalendarTimeBlockBindingBase(Object _bindingComponent, View _root, LinearLayout container, View divider, ImageView content, TextView titleView, TextView subtitleView, ImageView accessory, ImageView badge, DurationItemBinding3 duration) {
        super(2, _root, _bindingComponent);
        this.container = container;
        this.divider = divider;
        this.content = content;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.accessory = accessory;
        this.badge = badge;
        this.timeLabel = duration;
    }

    /**
     * Holds either a DurationItemBinding3 or a TextView, depending on which constructor was used.
     */
    public final Object timeLabel;

    public CalendarTimeBlockBindingBase(Object _bindingComponent, View _root, CalendarTimeBlock container, View divider, ConstraintLayout content, DurationWrapper accessory, TextView titleView, TextView subtitleView, TextView badge, TextView timeLabel, TextView extra) {
        super(1, _root, _bindingComponent);
        this.container = container;
        this.divider = divider;
        this.content = content;
        this.accessory = accessory;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.badge = badge;
        this.timeLabel = timeLabel;
        this.extra = extra;
    }
}
