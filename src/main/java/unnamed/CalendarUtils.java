package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.time.ZonedDateTime;
import java.util.Calendar;
import java.util.Date;

/**
 * Calendar helpers (copies, day and week starts, times of day), plus the platform-level and
 * reflection helpers that sit beside them.
 */
public final class CalendarUtils {
    private CalendarUtils() {
    }

    public static Calendar copy(Calendar calendar) {
        return (Calendar) calendar.clone();
    }

    public static Calendar copyOf(Calendar calendar) {
        return (Calendar) calendar.clone();
    }

    /** The same instant in the device's time zone. */
    public static Calendar toLocalCalendar(Calendar calendar) {
        Calendar local = Calendar.getInstance();
        local.setTimeInMillis(calendar.getTimeInMillis());
        return local;
    }

    public static Calendar toCalendar(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        return calendar;
    }

    /** Sets the time of day to midnight, in place. */
    public static void clearTimeOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    public static void resetToStartOfDay(Calendar calendar) {
        clearTimeOfDay(calendar);
    }

    public static void normalize(Calendar calendar) {
        clearTimeOfDay(calendar);
    }

    public static void truncateToDay(Calendar calendar) {
        clearTimeOfDay(calendar);
    }

    /** A copy at midnight of the same day. */
    public static Calendar startOfDay(Calendar calendar) {
        Calendar start = copy(calendar);
        clearTimeOfDay(start);
        return start;
    }

    public static Calendar dateOnly(Calendar calendar) {
        return startOfDay(calendar);
    }

    /** A copy at midnight of the first day of the calendar's week. */
    public static Calendar startOfWeek(Calendar calendar) {
        Calendar start = startOfDay(calendar);
        int back = (start.get(Calendar.DAY_OF_WEEK) - start.getFirstDayOfWeek() + 7) % 7;
        start.add(Calendar.DAY_OF_MONTH, -back);
        return start;
    }

    /** Sets hour and minute, and clears seconds and milliseconds, in place. */
    /**
     * The weekday names of the default locale, indexed 1 (Sunday) to 7 (Saturday) as Calendar
     * numbers them; index 0 is empty.
     */
    public static String[] getDayNames(Context context) {
        return new java.text.DateFormatSymbols(java.util.Locale.getDefault()).getWeekdays();
    }

    /**
     * The first day of the week in Calendar numbering: the one set in the settings, or the
     * calendar's own while none is set.
     */
    public static int getFirstDayOfWeek() {
        return AppPreferences.firstDayOfWeekValue();
    }

    /** The day as the locale writes a full date, such as "Thursday, December 17, 2026". */
    public static String formatDate(Calendar day, Context context) {
        java.text.DateFormat format = java.text.DateFormat.getDateInstance(java.text.DateFormat.FULL);
        format.setTimeZone(day.getTimeZone());
        return format.format(day.getTime());
    }

    /**
     * Whole calendar days from the day of from to the day of to; negative when to lies before.
     * Times of day are ignored, so 23:00 to 01:00 the next day is 1.
     */
    public static int daysBetween(Calendar from, Calendar to) {
        java.time.LocalDate start = java.time.LocalDate.of(from.get(Calendar.YEAR), from.get(Calendar.MONTH) + 1,
                from.get(Calendar.DAY_OF_MONTH));
        java.time.LocalDate end = java.time.LocalDate.of(to.get(Calendar.YEAR), to.get(Calendar.MONTH) + 1,
                to.get(Calendar.DAY_OF_MONTH));
        return (int) java.time.temporal.ChronoUnit.DAYS.between(start, end);
    }

    public static void setHourAndMinute(Calendar calendar, int hour, int minute) {
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    public static void setTime(Calendar calendar, int hour, int minute) {
        setHourAndMinute(calendar, hour, minute);
    }

    public static void setTimeOfDay(Calendar calendar, int hour, int minute) {
        setHourAndMinute(calendar, hour, minute);
    }

    /** The date in the device's long date format. */
    public static String formatDate(ZonedDateTime dateTime, Context context) {
        return android.text.format.DateFormat.getLongDateFormat(context)
                .format(new Date(dateTime.toInstant().toEpochMilli()));
    }

    /**
     * The range's first and last day, as "Dec 2 - Dec 15" (day first where the locale puts it
     * first), with the last day's year after it when withYear is set.
     */
    public static String formatRange(com.sybemex.jiffy.helpers.Range range, boolean withYear) {
        Date last = new Date(range.getStopMillis() - 1);
        return app.util2.DateRanges.dayMonthFormat.format(new Date(range.getStartMillis())) + " - "
                + app.util2.DateRanges.dayMonthFormat.format(last)
                + (withYear ? " " + app.util2.DateRanges.yearFormat.format(last) : "");
    }

    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= 26;
    }

    /** Pads the view by the system bars, so edge-to-edge content stays clear of them. */
    public static void applyInsets(View view) {
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            return insets;
        });
    }

    /** Rethrows the errors no caller may swallow. */
    public static void throwIfFatal(Throwable error) {
        if (error instanceof VirtualMachineError) {
            throw (VirtualMachineError) error;
        }
        if (error instanceof ThreadDeath) {
            throw (ThreadDeath) error;
        }
        if (error instanceof LinkageError) {
            throw (LinkageError) error;
        }
    }

    /** The class a type erases to. */
    public static Class<?> getRawType(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        if (type instanceof GenericArrayType) {
            Type component = ((GenericArrayType) type).getGenericComponentType();
            return Array.newInstance(getRawType(component), 0).getClass();
        }
        if (type instanceof TypeVariable) {
            return Object.class;
        }
        if (type instanceof WildcardType) {
            return getRawType(((WildcardType) type).getUpperBounds()[0]);
        }
        throw new IllegalArgumentException("Unexpected type " + type);
    }

    /** The type argument at index, a wildcard taken at its upper bound. */
    public static Type getTypeArgument(int index, ParameterizedType type) {
        Type argument = type.getActualTypeArguments()[index];
        if (argument instanceof WildcardType) {
            return ((WildcardType) argument).getUpperBounds()[0];
        }
        return argument;
    }
}
