/*
 * Holds a duration row's views: two DurationView fields, a clear icon, a second icon and a
 * constraint Group, plus the CurrentDayItem bound as presenter.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.q_2;

import app.projects.CurrentDayItem;

import com.sybemex.jiffy.views.DurationView;

public abstract class DurationRowBinding2 extends q_2 {
    /**
     * Not set by the constructor, so it is null until assigned from outside.
     */
    public CurrentDayItem presenter;
    public final ImageView clearIcon;
    public final DurationView startDuration;
    public final Group reminderGroup;
    public final DurationView endDuration;
    public final ImageView iconView;

    public DurationRowBinding2(Object obj, View view, Group group, ImageView imageView, DurationView durationView, DurationView durationView2, ImageView imageView2) {
        super(1, view, obj);
        this.reminderGroup = group;
        this.iconView = imageView;
        this.startDuration = durationView;
        this.endDuration = durationView2;
        this.clearIcon = imageView2;
    }
}
