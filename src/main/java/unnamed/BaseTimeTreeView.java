/*
 * Base class for time-tree views that combines lifecycle hooks with a large set of static helpers.
 * Instances are checked against a Bundle. The constructor checks a non-null bundle through
 * hasValidBundle. The two bundle builders first let the subclass fill a bundle through createArgs
 * and then check it the same way. The calendar helpers turn a ZonedDateTime into day, week, month
 * and year boundaries; they funnel through asLocalDay, asLocalDayStart and startOfDay, and the
 * week helpers read the first day of the week from AppPreferences and the day offset from
 * ClockFlows.defaultState. The remaining helpers build named-parameter SQL text, check index
 * ranges, name status codes, copy streams and escape bytes.
 */
package unnamed;

import app.data.query.ClockFlows;
import app.util2.DayOffset;
import app.calendar2.RangeUnit;


import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.DayOfWeek;
import java.time.LocalTime;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public abstract class BaseTimeTreeView {
    // Merged library statics that nothing reads; their classes are not served, so they stay as
    // comments.
    /*
    public static final ByteStringUtils bufferPool = new ByteStringUtils((byte) 16);
    public static final SessionHolder sessionHolder = new SessionHolder();
    public static final LazyLock lazyLock = new LazyLock();
    */

    public BaseTimeTreeView(Bundle bundle) {
        // A null bundle is accepted without any check; a non-null one must hold the time-tree id
        // key, or construction fails with RuntimeException.
        if (bundle != null && !this.hasValidBundle(bundle)) {
            throw new RuntimeException("Not a valid bundle");
        }
    }

    public BaseTimeTreeView() {
    }

    /**
     * Validity means only that the time-tree id key is present; its value and type are not
     * checked, and a subclass may override this test.
     */
    public boolean hasValidBundle(Bundle bundle) {
        return bundle.containsKey("com.sybemex.jiffy.EXTRA_TIME_TREE_ID");
    }

    /**
     * The hooks from here to isExpanded return false or null, or do nothing, so a subclass gets
     * inert behaviour for every hook it does not override.
     */
    public boolean collapseView() {
        return false;
    }

    public void onPrepare() {
    }

    public void onRelease() {
    }

    public void onStateChange(int n) {
    }

    public boolean onKeyEvent(KeyEvent keyEvent) {
        return false;
    }

    public boolean isInteractive() {
        return false;
    }

    public void setAnimationEnabled(boolean enabled) {
    }

    public void onRefresh() {
    }

    public void onFocusChanged(boolean focused) {
    }

    public Object createAdapterItem(Object source) {
        return null;
    }

    public boolean isExpanded() {
        return false;
    }

    public abstract Context getHostContext();

    public abstract boolean isReady();

    public abstract void setEnabledState(boolean enabled);

    public abstract void setVisibleState(boolean visible);

    public abstract void setLoading(boolean loading);

    public abstract void setTypeface(Typeface typeface);

    public abstract void setTitle(CharSequence title);

    public abstract void setTitleRes(int resId);

    public abstract int getCurrentIndex();

    /**
     * Builds a fresh bundle and lets createArgs fill it. The bundle is copied into the intent only
     * if it passes hasValidBundle; otherwise the intent is left untouched and RuntimeException is
     * thrown.
     */
    public final void putBundleExtras(Intent intent) {
        Bundle bundle = new Bundle();
        this.createArgs(bundle);
        if (this.hasValidBundle(bundle)) {
            intent.putExtras(bundle).getClass();
            return;
        }
        throw new RuntimeException("Not a valid bundle");
    }

    /**
     * Uses the same fill-and-validate sequence as putBundleExtras but returns the bundle that was
     * passed to createArgs, whatever createArgs itself returns.
     */
    public final Bundle createBundle() {
        Bundle bundle = new Bundle();
        this.createArgs(bundle);
        if (this.hasValidBundle(bundle)) {
            return bundle;
        }
        throw new RuntimeException("Not a valid bundle");
    }

    public abstract Bundle createArgs(Bundle args);

    public abstract boolean handleKey(int keyCode, KeyEvent event);

    /**
     * Posts onStateChange to the main looper, so the hook runs later on the main thread even when
     * this method is already called from it.
     */
    public final void notifyOnMainThread(final int n) {
        new Handler(Looper.getMainLooper()).post(() -> this.onStateChange(n));
    }

    /**
     * An id of -1 maps to "UNKNOWN" without a lookup. Any other id is resolved to its entry name,
     * and a failed lookup, such as an id missing from the resources, falls back to
     * StringHelper.concat(n, "?").
     */
    public static String getResourceName(Context context, int n) {
        try {
            if (n != -1) {
                return context.getResources().getResourceEntryName(n);
            }
            return "UNKNOWN";
        }
        catch (Exception exception) {
            return StringHelper.concat(n, "?");
        }
    }

    /**
     * Any failure, such as a view whose id is View.NO_ID and so has no resource entry, yields
     * "UNKNOWN".
     */
    public static String getViewResourceName(View view) {
        try {
            return view.getContext().getResources().getResourceEntryName(view.getId());
        }
        catch (Exception exception) {
            return "UNKNOWN";
        }
    }

    /**
     * Codes not listed here, such as 1, 9, 11, 12 or anything above 22, fall through to the
     * default text.
     */
    public static String statusCodeToString(int n) {
        switch (n) {
            case -1:
                return "SUCCESS_CACHE";
            case 0:
                return "SUCCESS";
            case 2:
                return "SERVICE_VERSION_UPDATE_REQUIRED";
            case 3:
                return "SERVICE_DISABLED";
            case 4:
                return "SIGN_IN_REQUIRED";
            case 5:
                return "INVALID_ACCOUNT";
            case 6:
                return "RESOLUTION_REQUIRED";
            case 7:
                return "NETWORK_ERROR";
            case 8:
                return "INTERNAL_ERROR";
            case 10:
                return "DEVELOPER_ERROR";
            case 13:
                return "ERROR";
            case 14:
                return "INTERRUPTED";
            case 15:
                return "TIMEOUT";
            case 16:
                return "CANCELED";
            case 17:
                return "API_NOT_CONNECTED";
            case 18:
                return "DEAD_CLIENT";
            case 19:
                return "REMOTE_EXCEPTION";
            case 20:
                return "CONNECTION_SUSPENDED_DURING_CALL";
            case 21:
                return "RECONNECTION_TIMED_OUT_DURING_UPDATE";
            case 22:
                return "RECONNECTION_TIMED_OUT";
            default: {
                // Capacity is the digit count plus 21, the length of the "unknown status code: "
                // prefix; for -5 that is 2 + 21 = 23 characters, the sign included.
                int length = String.valueOf(n).length();
                return new StringBuilder(length + 21).append("unknown status code: ").append(n).toString();
            }
        }
    }

    public static final int weeksBetween(ZonedDateTime zonedDateTime, ZonedDateTime zonedDateTime2) {
        ChronoUnit chronoUnit = ChronoUnit.WEEKS;
        // Both times are moved to midnight at the start of their week before counting, so only
        // week boundaries matter. With Monday as the first day, a Sunday and the next Monday give
        // 1 although they are one day apart. The long result is cast to int.
        int n = (int)chronoUnit.between(BaseTimeTreeView.startOfWeekInDefaultZone(zonedDateTime), BaseTimeTreeView.startOfWeekInDefaultZone(zonedDateTime2));
        return n;
    }

    public static final boolean isSameWeek(DayOffset zoneContext, RangeUnit periodType, ZonedDateTime zonedDateTime, ZonedDateTime zonedDateTime2) {
        DayOfWeek dayOfWeek = AppPreferences.firstDayOfWeek();
        dayOfWeek.getClass();
        // Each time is mapped to the start of the periodType range that
        // TimeRange.Companion.createRange builds around it, using the preferred first day of week
        // and the given DayOffset.
        java.util.function.Function<ZonedDateTime, ZonedDateTime> periodStart = time -> app.calendar2.TimeRange.Companion.createRange(periodType, time, dayOfWeek, zoneContext).start;
        // ZonedDateTime.equals also compares offset and zone, so the same instant seen in two
        // zones does not count as the same period.
        return ((ZonedDateTime)periodStart.apply(zonedDateTime)).equals((Object)(ZonedDateTime)periodStart.apply(zonedDateTime2));
    }

    // Applies a zero day/hour offset; the zone context is not used.
    public static final ZonedDateTime asLocalDay(ZonedDateTime zonedDateTime, DayOffset zoneContext) {
        ZonedDateTime zonedDateTime2 = ZonedDateTime.ofLocal(zonedDateTime.toLocalDateTime().minusDays(0L).minusHours(0L), zonedDateTime.getZone(), zonedDateTime.getOffset());
        return zonedDateTime2;
    }

    // Reverses asLocalDay with the same zero day/hour offset.
    public static final ZonedDateTime asLocalDayStart(ZonedDateTime zonedDateTime, DayOffset zoneContext) {
        ZonedDateTime zonedDateTime2 = ZonedDateTime.ofLocal(zonedDateTime.toLocalDateTime().plusDays(0L).plusHours(0L), zonedDateTime.getZone(), zonedDateTime.getOffset());
        return zonedDateTime2;
    }

    public static final ZonedDateTime startOfWeek(ZonedDateTime zonedDateTime, DayOffset zoneContext, DayOfWeek dayOfWeek) {
        // Days to step back, wrapped into 0..6. Wednesday (3) with Monday (1) as the first day
        // gives 2; Monday with Sunday (7) as the first day gives -6 + 7 = 1.
        int n = BaseTimeTreeView.asLocalDay(zonedDateTime, zoneContext).getDayOfWeek().getValue() - dayOfWeek.getValue();
        if (n < 0) {
            n += 7;
        }
        // Only the date moves and the time of day is kept, so callers that need midnight wrap the
        // result in startOfDay.
        return zonedDateTime.minusDays(n);
    }

    public static final ZonedDateTime startOfWeekInDefaultZone(ZonedDateTime zonedDateTime) {
        DayOffset zoneContext = ClockFlows.defaultState();
        DayOfWeek dayOfWeek = AppPreferences.firstDayOfWeek();
        return BaseTimeTreeView.startOfDay(BaseTimeTreeView.startOfWeek(zonedDateTime, zoneContext, dayOfWeek), zoneContext);
    }

    // Midnight at the start of the given time's calendar day, in its own zone.
    public static final ZonedDateTime truncateToDay(ZonedDateTime zonedDateTime) {
        return zonedDateTime.truncatedTo(ChronoUnit.DAYS);
    }

    public static final ZonedDateTime startOfDay(ZonedDateTime zonedDateTime, DayOffset zoneContext) {
        // Sets the local time to midnight between the two offset conversions; with their zero
        // offsets this is midnight of the same calendar day.
        return BaseTimeTreeView.asLocalDayStart(BaseTimeTreeView.asLocalDay(zonedDateTime, zoneContext).with(LocalTime.MIDNIGHT), zoneContext);
    }

    public static final int daysBetween(ZonedDateTime zonedDateTime, ZonedDateTime zonedDateTime2) {
        ChronoUnit chronoUnit = ChronoUnit.DAYS;
        // Truncating both times to days first counts calendar-day boundaries, not 24-hour spans:
        // 23:59 and 00:01 on the next day give 1.
        int n = (int)chronoUnit.between(zonedDateTime.truncatedTo(chronoUnit), zonedDateTime2.truncatedTo(chronoUnit));
        return n;
    }

    public static final ZonedDateTime startOfMonth(ZonedDateTime zonedDateTime, DayOffset zoneContext) {
        ZonedDateTime zonedDateTime2 = BaseTimeTreeView.asLocalDay(zonedDateTime, zoneContext);
        // Steps back dayOfMonth - 1 days, so the 15th moves back 14 days to the 1st; startOfDay
        // then sets midnight.
        long l = zonedDateTime2.getDayOfMonth() - 1;
        return BaseTimeTreeView.startOfDay(BaseTimeTreeView.asLocalDayStart((ZonedDateTime)zonedDateTime2.minusDays(l), zoneContext), zoneContext);
    }

    public static final ZonedDateTime startOfYear(ZonedDateTime zonedDateTime, DayOffset zoneContext) {
        ZonedDateTime zonedDateTime2 = BaseTimeTreeView.asLocalDay(zonedDateTime, zoneContext);
        // Uses the same approach by day of year: day number 32 moves back 31 days to the first day
        // of the year.
        long l = zonedDateTime2.getDayOfYear() - 1;
        return BaseTimeTreeView.startOfDay(BaseTimeTreeView.asLocalDayStart((ZonedDateTime)zonedDateTime2.minusDays(l), zoneContext), zoneContext);
    }

    public static final int toDateInt(ZonedDateTime zonedDateTime) {
        // Packs the date as year * 10000 + month * 100 + day, so month 12, day 31 adds 1231. For
        // non-negative years, a larger value means a later date.
        return zonedDateTime.getYear() * 10000 + zonedDateTime.getMonth().getValue() * 100 + zonedDateTime.getDayOfMonth();
    }

    public static final ZonedDateTime startOfNextDay(ZonedDateTime zonedDateTime, DayOffset zoneContext) {
        // Takes midnight of the day and then moves one calendar day later, which gives the
        // exclusive end of that day.
        ZonedDateTime zonedDateTime2 = BaseTimeTreeView.asLocalDay(zonedDateTime, zoneContext).with(LocalTime.MIDNIGHT).plusDays(1L);
        return BaseTimeTreeView.asLocalDayStart(zonedDateTime2, zoneContext);
    }

    /**
     * Each column becomes both a name in the column list and a :column parameter, in the same
     * order: columns a and b produce "(a, b) values (:a, :b)" after the prefix from
     * StringUtils.newBuilder.
     */
    public static String insertSql(String table, String[] columns) {
        StringBuilder stringBuilder = StringUtils.newBuilder("Insert or replace into ", table, " (");
        int n = 0;
        while (n < columns.length) {
            if (n > 0) {
                stringBuilder.append(", ");
            }
            stringBuilder.append(columns[n]);
            ++n;
        }
        stringBuilder.append(") values (");
        n = 0;
        while (n < columns.length) {
            if (n > 0) {
                stringBuilder.append(", ");
            }
            stringBuilder.append(":");
            stringBuilder.append(columns[n]);
            ++n;
        }
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    /**
     * Keys are joined with " and " as key=:key, and a null keyColumns leaves out the where clause.
     * Columns a and b, table t and key id give " Select a, b from t where id=:id".
     */
    public static String selectSql(String table, String[] columns, String[] keyColumns) {
        StringBuilder stringBuilder = new StringBuilder(" Select ");
        int n = 0;
        while (n < columns.length) {
            if (n > 0) {
                stringBuilder.append(", ");
            }
            stringBuilder.append(columns[n]);
            ++n;
        }
        stringBuilder.append(" from ");
        stringBuilder.append(table);
        if (keyColumns != null) {
            stringBuilder.append(" where ");
            n = 0;
            while (n < keyColumns.length) {
                if (n > 0) {
                    stringBuilder.append(" and ");
                }
                stringBuilder.append(keyColumns[n]);
                stringBuilder.append("=:");
                stringBuilder.append(keyColumns[n]);
                ++n;
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Each column is set to its own named parameter, and key columns reuse the same :name form, so
     * a column that is also a key uses one parameter name in both clauses.
     */
    public static String updateSql(String table, String[] columns, String[] keyColumns) {
        StringBuilder stringBuilder = StringUtils.newBuilder(" Update ", table, " set ");
        int n = 0;
        while (n < columns.length) {
            if (n > 0) {
                stringBuilder.append(", ");
            }
            stringBuilder.append(columns[n]);
            stringBuilder.append("=:");
            stringBuilder.append(columns[n]);
            ++n;
        }
        if (keyColumns != null) {
            stringBuilder.append(" where ");
            n = 0;
            while (n < keyColumns.length) {
                if (n > 0) {
                    stringBuilder.append(" and ");
                }
                stringBuilder.append(keyColumns[n]);
                stringBuilder.append("=:");
                stringBuilder.append(keyColumns[n]);
                ++n;
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Passes only when 0 <= n < n2. A negative index is reported first. Otherwise a negative size
     * goes to SwitchDispatch.throwIllegalArgumentMessage, and any other failure, such as n equal
     * to n2, gets the "must be less than size" message.
     */
    public static void checkIndex(int n, int n2) {
        if (n >= 0 && n < n2) {
            return;
        }
        String message;
        if (n >= 0) {
            if (n2 < 0) {
                SwitchDispatch.throwIllegalArgumentMessage(StringHelper.concat(n2, "negative size: "));
                return;
            }
            message = AppPreferences.format("%s (%s) must be less than size (%s)", "index", n, n2);
        } else {
            message = AppPreferences.format("%s (%s) must not be negative", "index", n);
        }
        throw new IndexOutOfBoundsException(message);
    }

    public static void checkFromToIndex(int n, int n2, int n3) {
        // Accepts 0 <= start <= end <= size. Failures are reported in this order: start outside
        // 0..size, then end outside 0..size, then end before start; (2, 1, 5) reaches the last
        // case.
        if (n < 0 || n2 < n || n2 > n3) {
            if (n >= 0 && n <= n3) {
                if (n2 >= 0 && n2 <= n3) {
                    throw new IndexOutOfBoundsException(AppPreferences.format("end index (%s) must not be less than start index (%s)", n2, n));
                }
                throw new IndexOutOfBoundsException(BaseTimeTreeView.outOfBoundsMessage("end index", n2, n3));
            }
            throw new IndexOutOfBoundsException(BaseTimeTreeView.outOfBoundsMessage("start index", n, n3));
        }
    }

    /**
     * Builds the message for one index checked against 0..n2. If the call for a negative size
     * returns, null is returned.
     */
    public static String outOfBoundsMessage(String description, int n, int n2) {
        if (n < 0) {
            return AppPreferences.format("%s (%s) must not be negative", description, n);
        }
        if (n2 < 0) {
            SwitchDispatch.throwIllegalArgumentMessage(StringHelper.concat(n2, "negative size: "));
            return null;
        }
        return AppPreferences.format("%s (%s) must not be greater than size (%s)", description, n, n2);
    }

    public static final ZonedDateTime startOfDayInDefaultZone(ZonedDateTime zonedDateTime) {
        return BaseTimeTreeView.startOfDay(zonedDateTime, ClockFlows.defaultState());
    }

    public static final ZonedDateTime endOfWeek(ZonedDateTime zonedDateTime) {
        DayOfWeek lastDayOfWeek;
        DayOffset zoneContext = ClockFlows.defaultState();
        DayOfWeek dayOfWeek = AppPreferences.firstDayOfWeek();
        if (dayOfWeek == null) {
            dayOfWeek = DayOfWeek.MONDAY;
        }
        // The last day of the week is the day before the first day, so Monday maps to Sunday and
        // Sunday to Saturday. A null preference is treated as Monday.
        switch (dayOfWeek) {
            default: {
                SwitchDispatch.throwNoWhenBranch();
                return null;
            }
            case MONDAY: {
                lastDayOfWeek = DayOfWeek.SUNDAY;
                break;
            }
            case TUESDAY: {
                lastDayOfWeek = DayOfWeek.MONDAY;
                break;
            }
            case WEDNESDAY: {
                lastDayOfWeek = DayOfWeek.TUESDAY;
                break;
            }
            case THURSDAY: {
                lastDayOfWeek = DayOfWeek.WEDNESDAY;
                break;
            }
            case FRIDAY: {
                lastDayOfWeek = DayOfWeek.THURSDAY;
                break;
            }
            case SATURDAY: {
                lastDayOfWeek = DayOfWeek.FRIDAY;
                break;
            }
            case SUNDAY: {
                lastDayOfWeek = DayOfWeek.SATURDAY;
            }
        }
        lastDayOfWeek.getClass();
        // Finds the most recent last day on or before the previous day, moves a week ahead to the
        // last day on or after the given time, then takes the next midnight. With Monday as the
        // first day, a Wednesday and a Sunday both end at the following Monday's midnight, the
        // exclusive end of their week.
        return BaseTimeTreeView.startOfNextDay(BaseTimeTreeView.startOfWeek(zonedDateTime.minusDays(1), zoneContext, lastDayOfWeek).plusDays(7L), zoneContext);
    }

    public static boolean objectsEqual(Object object, Object object2) {
        // Two nulls count as equal, and a null first argument with a non-null second is unequal
        // without calling equals.
        if (object == object2) return true;
        if (object == null || !object.equals(object2)) return false;
        return true;
    }

    public static void copyStream(InputStream inputStream, FileOutputStream fileOutputStream) {
        try {
            // Copies in 4096-byte chunks until read returns -1, writing only the n bytes each read
            // filled. Only the input stream is closed here, so the output stays open for the
            // caller. Any Throwable is rethrown unchecked.
            byte[] buffer = new byte[4096];
            while (true) {
                int n = inputStream.read(buffer);
                if (-1 == n) {
                    break;
                }
                fileOutputStream.write(buffer, 0, n);
            }
            inputStream.close();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static String escapeBytes(SizedBytes byteString) {
        // Turns bytes into readable text. Double quote, apostrophe and backslash get a backslash
        // prefix, and bytes 32 to 126 are copied as characters. Other bytes without their own case
        // become a backslash followed by three octal digits.
        StringBuilder stringBuilder = new StringBuilder(byteString.size());
        int n = 0;
        while (n < byteString.size()) {
            byte by = byteString.byteAt(n);
            if (by != 34) {
                if (by != 39) {
                    if (by != 92) {
                        switch (by) {
                            default: {
                                if (by >= 32 && by <= 126) {
                                    stringBuilder.append((char)by);
                                    break;
                                }
                                stringBuilder.append('\\');
                                // The three digits are bits 7-6, 5-3 and 2-0 of the byte; masking
                                // after the sign-extending shift keeps each digit in range, so
                                // byte -128 becomes \200 and 127 becomes \177.
                                stringBuilder.append((char)((by >>> 6 & 3) + 48));
                                stringBuilder.append((char)((by >>> 3 & 7) + 48));
                                stringBuilder.append((char)((by & 7) + 48));
                                break;
                            }
                            case '\r': {
                                stringBuilder.append("");
                                break;
                            }
                            case '\f': {
                                stringBuilder.append("");
                                break;
                            }
                            case '\013': {
                                stringBuilder.append("");
                                break;
                            }
                            case '\n': {
                                stringBuilder.append("");
                                break;
                            }
                            case '\t': {
                                stringBuilder.append("");
                                break;
                            }
                            case '\b': {
                                stringBuilder.append("");
                                break;
                            }
                            case '\007': {
                                stringBuilder.append("");
                            }
                        }
                    } else {
                        stringBuilder.append("\\\\");
                    }
                } else {
                    stringBuilder.append("\\'");
                }
            } else {
                stringBuilder.append("\\\"");
            }
            ++n;
        }
        return stringBuilder.toString();
    }

    public static final double randomBetween(double d, double d2) {
        // The result is uniform in [min, max) whichever argument is larger, and equal bounds
        // always return that bound.
        return Math.random() * Math.abs(d - d2) + Math.min(d, d2);
    }

    public static final Object requestValue(Object store, String key, kotlin.coroutines.Continuation continuation2) {
        // Copies Room 2.7's prepared-statement call (KeyedStore.update), which Room 2.6.1 lacks.
        throw new UnsupportedOperationException("Room 2.7 connection internals are not served");
        /*
        DatabaseTask continuation = new DatabaseTask((byte)26);
        Object object = store.update(key, continuation, continuation2);
        if (object == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return object;
        }
        return UnitValue.INSTANCE;
        */
    }

    public static void logCaller() {
        StackTraceElement stackTraceElement = new Throwable().getStackTrace()[1];
        stackTraceElement.getFileName();
        stackTraceElement.getLineNumber();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original exception propagates unchanged. The method
        // never returns; its return type only lets callers write throw sneakyThrow(t) to satisfy
        // the compiler.
        throw (T) thrown;
    }
}
