/*
 * Kotlin one-argument predicate that returns true only for CalendarDayLayout views; DAY_VIEW is a
 * shared instance, and a null argument throws.
 */
package app.calendar;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DayViewFilter extends Lambda implements Function1 {
    public static final DayViewFilter DAY_VIEW = new DayViewFilter(1);

    public DayViewFilter(int arity) {
        super(arity);
    }

    public final Object invoke(Object value) {
        View it = (View) value;
        Intrinsics.checkNotNullParameter(it, "it");
        return it instanceof CalendarDayLayout;
    }
}
