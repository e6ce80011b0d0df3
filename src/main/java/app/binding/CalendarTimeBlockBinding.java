/*
 * Abstract binding base that keeps the CalendarTimeBlock view of its layout as a final field, for
 * subclasses to bind.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.sybemex.jiffy.views.calendar.CalendarTimeBlock;

public abstract class CalendarTimeBlockBinding extends ViewDataBinding {
    public final CalendarTimeBlock timeBlock;

    public CalendarTimeBlockBinding(Object obj, View view, CalendarTimeBlock calendarTimeBlock) {
        super(0, view, obj);
        this.timeBlock = calendarTimeBlock;
    }
}
