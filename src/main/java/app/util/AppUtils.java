/*
 * Groups unrelated static helpers: TextView baseline padding and precomputed-text parameters, SQL
 * statement strings with named ":column" parameters, RecyclerView scroll-bar metrics, view-model
 * factory assembly for activities and fragments, relative day and time-of-day labels, and small
 * checks and hashes. None of the methods calls another, so each can be used on its own. The only
 * mutable state is the static sdkMethodAvailable flag, which is read and written by
 * setTouchscreenBlocksFocus and by nothing else here. The three scroll helpers share one
 * empty-state guard and the same span-per-item average.
 */
package app.util;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.method.PasswordTransformationMethod;
import android.view.ActionMode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.core.text.PrecomputedTextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.navigation.NavOptions;
import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.NavOptionsBuilderKt;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.backup.BackupProvider;
import unnamed.DropboxBackupStorage;
import unnamed.ViewFinder;
import app.backup.LocalBackupProvider;
import app.calendar2.RangeUnit;
import app.data.adjustment.SummaryCacheDao;
import app.data.query.ClockFlows;
import app.jiffy.util.JiffyUtils;
import app.registry.ComponentDispatcher;
import app.ui2.ActivityViewModelProvider;
import app.ui2.FragmentComponent;
import app.ui2.LazyValueHolder;
import app.util2.TimeOfDay;
import app.viewmodel.ActivityEntryPoint;
import app.viewmodel.KeyedViewModelFactory;
import app.work2.AppHelper;

import com.sybemex.jiffy.R;

import api.client.SettingsHelper;

import checks.Preconditions;

import app.time.Clock;

import core.types.LazyValue;
import core.types.UninitializedValue;
import core.types.UnsafeLazy;

import defaults.FragmentViewModelDefaults;

import factories.DefaultFactory;
import factories.ServiceLocator;
import factories.ViewModelFactories;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

import com.google.gson.JsonElement;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonWriter;

import scope.ScopeBuilder;

import java.io.IOException;
import java.time.ZonedDateTime;
import java.time.format.TextStyle;
import java.util.Calendar;
import java.util.Locale;
import java.util.Set;

public abstract class AppUtils {

    /**
     * Shared process-wide and public; once set to false it stays false, so every later call below
     * API 29 skips the layout call entirely.
     */
    public static boolean sdkMethodAvailable = true;

    /**
     * Grows the bottom padding so the last baseline sits i pixels above the bottom; a negative i
     * throws IllegalArgumentException.
     */
    public static void setBaselineBottomPadding(TextView textView, int i) {
        androidx.core.util.Preconditions.checkArgumentNonnegative(i);
        Paint paint = textView.getPaint();
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        int bottom;
        // Without font padding the line ends at the descent, with it at the font's bottom, so the
        // amount already covered depends on this flag.
        if (!textView.getIncludeFontPadding()) {
            bottom = fontMetricsInt.descent;
        } else {
            bottom = fontMetricsInt.bottom;
        }
        // Padding changes only when the requested distance exceeds what the font already supplies;
        // otherwise the existing padding is left as is.
        if (i > Math.abs(bottom)) {
            int paddingLeft = textView.getPaddingLeft();
            int paddingTop = textView.getPaddingTop();
            int paddingRight = textView.getPaddingRight();
            // Example: i = 20 and descent = 5 give a bottom padding of 15, so 5 + 15 = 20.
            int bottomPaddingGeneric = (i - bottom);

            textView.setPadding(paddingLeft, paddingTop, paddingRight, bottomPaddingGeneric);
        }
    }

    public static void setTouchscreenBlocksFocus(ViewGroup viewGroup, boolean enabled) {
        if (Build.VERSION.SDK_INT >= 29) {
            // From API 29 the method is called directly without the guard.
            viewGroup.suppressLayout(enabled);
        } else if (sdkMethodAvailable) {
            // Older platforms may not expose the method; stop trying after the first failure.
            try {
                viewGroup.suppressLayout(enabled);
            } catch (NoSuchMethodError unused) {
                sdkMethodAvailable = false;
            }
        }
    }

    /**
     * Delegates to TextViewCompat and returns whatever callback it yields for the given one.
     */
    public static ActionMode.Callback unwrapCallback(ActionMode.Callback callback) {
        return TextViewCompat.unwrapCustomSelectionActionModeCallback(callback);
    }

    /**
     * Note the argument order: the callback comes first here but second in the TextViewCompat
     * call.
     */
    public static ActionMode.Callback wrapCallback(ActionMode.Callback callback, TextView textView) {
        return TextViewCompat.wrapCustomSelectionActionModeCallback(textView, callback);
    }

    public static void writeRecord(JsonElement value, JsonWriter output) throws IOException {
        // Uses Gson's built-in JsonElement adapter, so any IOException from the writer propagates
        // to the caller.
        TypeAdapters.JSON_ELEMENT.write(output, value);
    }

    public static final double randomBetween(double from, double to) {
        double random = Math.random();
        // The bounds may come in either order: randomBetween(5, 2) yields 2 + 3 * r with r in [0,
        // 1), so a value from 2 up to but not including 5.
        return Math.min(from, to) + Math.abs(from - to) * random;
    }

    /**
     * Example: table "t" with fields {"a", "b"} yields "Insert or replace into t (a, b) values
     * (:a, :b)", each value bound by the column's own name; a null array throws
     * NullPointerException.
     */
    public static String buildInsertQuery(String tableName, String[] fields) {
        StringBuilder sb = new StringBuilder();
        sb.append("Insert or replace into ");
        sb.append(tableName);
        sb.append(" (");

        for (int i = 0; i < fields.length; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(fields[i]);
        }
        sb.append(") values (");
        for (int i = 0; i < fields.length; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(":");
            sb.append(fields[i]);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Example: columns {"a"}, table "t", whereColumns {"id"} yields " Select a from t where
     * id=:id", with the leading space kept.
     */
    public static String buildSelectQuery(String tableName, String[] columns, String[] whereColumns) {
        StringBuilder sb = new StringBuilder(" Select ");
        for (int i = 0; i < columns.length; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(columns[i]);
        }
        sb.append(" from ");
        sb.append(tableName);
        // Pass null to omit the clause; an empty array still appends " where " with no condition
        // after it.
        if (whereColumns != null) {
            sb.append(" where ");
            for (int i2 = 0; i2 < whereColumns.length; i2++) {
                if (i2 > 0) {
                    sb.append(" and ");
                }
                sb.append(whereColumns[i2]);
                sb.append("=:");
                sb.append(whereColumns[i2]);
            }
        }
        return sb.toString();
    }

    /**
     * Writes a short identity label such as "Foo{" followed by the hexadecimal identity hash, or
     * "null" for a null object.
     */
    public static void appendIdentity(Object obj, StringBuilder sb) {
        if (obj == null) {
            sb.append("null");
            return;
        }
        String simpleName = obj.getClass().getSimpleName();
        // Anonymous classes have an empty simple name, so the text after the last dot of the full
        // class name is used instead.
        if (simpleName.length() <= 0) {
            simpleName = obj.getClass().getName();
            int lastIndexOf = simpleName.lastIndexOf('.');
            if (lastIndexOf > 0) {
                simpleName = simpleName.substring(lastIndexOf + 1);
            }
        }
        sb.append(simpleName);
        sb.append('{');
        sb.append(Integer.toHexString(System.identityHashCode(obj)));
    }

    /**
     * Example: table "t", columns {"a", "b"}, whereColumns {"id"} yields " Update t set a=:a, b=:b
     * where id=:id"; where columns are joined with " and ".
     */
    public static String buildUpdateQuery(String tableName, String[] columns, String[] whereColumns) {
        StringBuilder sb = new StringBuilder(" Update ");
        sb.append(tableName);
        sb.append(" set ");
        for (int i = 0; i < columns.length; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(columns[i]);
            sb.append("=:");
            sb.append(columns[i]);
        }
        if (whereColumns != null) {
            sb.append(" where ");
            for (int i2 = 0; i2 < whereColumns.length; i2++) {
                if (i2 > 0) {
                    sb.append(" and ");
                }
                sb.append(whereColumns[i2]);
                sb.append("=:");
                sb.append(whereColumns[i2]);
            }
        }
        return sb.toString();
    }

    /**
     * Throws an IllegalArgumentException with no message when the condition is false.
     */
    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkNotNull(Object obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * Does nothing for null; runtime exceptions from close() propagate, while checked ones are
     * swallowed.
     */
    public static void closeQuietly(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Returns the number of items spanned by the two views, or their pixel span when
     * smoothScrollbar is set.
     */
    public static int getItemCountBetween(RecyclerView.State state, OrientationHelper orientation, View startView, View endView, RecyclerView.LayoutManager layoutManager, boolean smoothScrollbar) {
        // Returns 0 when layoutManager.getChildCount() is 0, the state has no items, or either view is null;
        // the offset and range helpers use the same guard.
        if (layoutManager.getChildCount() == 0 || state.getItemCount() == 0 || startView == null || endView == null) {
            return 0;
        }
        if (!smoothScrollbar) {
            // Example: adapter positions 3 and 7 give |3 - 7| + 1 = 5 items, whichever view comes
            // first.
            return Math.abs(layoutManager.getPosition(startView) - layoutManager.getPosition(endView)) + 1;
        }
        int d = orientation.getDecoratedEnd(endView) - orientation.getDecoratedStart(startView);
        // The pixel span from the start view's leading edge to the end view's trailing edge,
        // capped at the helper's total space.
        return Math.min(orientation.getTotalSpace(), d);
    }

    /**
     * Returns how far the list has scrolled: in item units, or in estimated pixels when
     * smoothScrollbar is set.
     */
    public static int getScrollOffset(RecyclerView.State state, OrientationHelper orientation, View startView, View endView, RecyclerView.LayoutManager layoutManager, boolean smoothScrollbar, boolean reverseLayout) {
        if (layoutManager.getChildCount() == 0 || state.getItemCount() == 0 || startView == null || endView == null) {
            return 0;
        }
        int min = Math.min(layoutManager.getPosition(startView), layoutManager.getPosition(endView));
        int max = Math.max(layoutManager.getPosition(startView), layoutManager.getPosition(endView));
        // Counts the items before the visible range: with positions 3 and 7 out of 20 items, 3
        // normally, or 20 - 7 - 1 = 12 when the layout is reversed; never below 0.
        int max2 = reverseLayout ? Math.max(0, (state.getItemCount() - max) - 1) : Math.max(0, min);
        if (!smoothScrollbar) {
            return max2;
        }
        // Multiplies the hidden item count by the average pixel size of a visible item, then adds
        // how far the first view has moved past the start padding: a 500-pixel span over 5 items
        // gives 100 per item, so 3 hidden items with a start edge at -40 and padding 0 give 300 +
        // 40 = 340.
        return Math.round((max2 * (Math.abs(orientation.getDecoratedEnd(endView) - orientation.getDecoratedStart(startView)) / ((Math.abs(layoutManager.getPosition(startView) - layoutManager.getPosition(endView)) + 1) * 1.0f))) + (orientation.getStartAfterPadding() - orientation.getDecoratedStart(startView)));
    }

    /**
     * Returns the full scroll extent in the same units that getScrollOffset uses.
     */
    public static int getScrollRange(RecyclerView.State state, OrientationHelper orientation, View startView, View endView, RecyclerView.LayoutManager layoutManager, boolean smoothScrollbar) {
        if (layoutManager.getChildCount() == 0 || state.getItemCount() == 0 || startView == null || endView == null) {
            return 0;
        }
        if (!smoothScrollbar) {
            return state.getItemCount();
        }
        // Estimates the total content length as the average visible item size times the item
        // count: 500 pixels over 5 items with 20 items gives 100 * 20 = 2000.
        return (int) ((((orientation.getDecoratedEnd(endView) - orientation.getDecoratedStart(startView)) * 1.0f) / (Math.abs(layoutManager.getPosition(startView) - layoutManager.getPosition(endView)) + 1)) * state.getItemCount());
    }

    /**
     * Only checks that the fragment is non-null; the returned lazy holds the factory class and the
     * three dependency suppliers and is not resolved here.
     */
    public static final ViewModelLazy createViewModelFactory(Fragment fragment, KClass viewModelFactoryProvider, Function0 appDependenciesFactory, Function0 activityDependenciesFactory, Function0 fragmentDependenciesFactory) {
        Preconditions.checkNotNullParameter(fragment, "<this>");
        return new ViewModelLazy(viewModelFactoryProvider, appDependenciesFactory, fragmentDependenciesFactory, activityDependenciesFactory);
    }

    public static final CreationExtras getDefaultCreationExtras(ViewModelStoreOwner owner) {
        Preconditions.checkNotNullParameter(owner, "owner");
        // Owners that supply default extras pass them through; any other owner gets the empty
        // instance.
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            return ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras();
        }
        return CreationExtras.Empty.INSTANCE;
    }

    /**
     * Searches each child's subtree in order with findViewById and returns the first match; the
     * root itself is never matched, and a view that is not a ViewGroup gives null.
     */
    public static View findViewByIdDeep(View view, int id) {
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View findViewById = viewGroup.getChildAt(i).findViewById(id);
            if (findViewById != null) {
                return findViewById;
            }
        }
        return null;
    }

    /**
     * Yields the today, yesterday or tomorrow string when dateTime falls in that day's cycle,
     * tested in that order, and otherwise the full weekday name in the default locale followed by
     * the day of the month.
     */
    public static String formatRelativeDay(Context context, ZonedDateTime dateTime) {
        ZonedDateTime now = Clock.getZonedDateTime();
        int dayOfMonthValue = dateTime.getDayOfMonth();
        if (JiffyUtils.isSameCycle(now, dateTime, RangeUnit.Day, ClockFlows.defaultState())) {
            return context.getResources().getString(R.string.today_label);
        } else if (JiffyUtils.isSameCycle(now.minusDays(1), dateTime, RangeUnit.Day, ClockFlows.defaultState())) {
            return context.getResources().getString(R.string.calendar_view_yesterday);
        } else if (JiffyUtils.isSameCycle(now.plusDays(1), dateTime, RangeUnit.Day, ClockFlows.defaultState())) {
            return context.getResources().getString(R.string.calendar_view_tomorrow);
        } else {
			String displayName = dateTime.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.getDefault());
			String value = String.valueOf(dayOfMonthValue);
            return displayName + " " + value;
        }
    }


    /**
     * Requires the activity to implement app.component.ViewBinder with a component that is both an
     * ActivityEntryPoint and an ActivityViewModelProvider; otherwise the casts throw
     * ClassCastException.
     */
    public static KeyedViewModelFactory provideActivityViewModel(ComponentActivity activity) {

        ActivityEntryPoint entryPoint = (ActivityEntryPoint) ((app.component.ViewBinder) activity).generatedComponent();

        LazyValueHolder holder = ((ActivityViewModelProvider) entryPoint).component;

        Application application = (Application) holder.owner.sessionSource.context.getApplicationContext();

        // Mirrors the null check of a provider method that may not return null, so a missing
        // application context fails here with that message.
        if (application == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }

        int i = ViewModelFactories.ID;

        ServiceLocator serviceLocator = ServiceLocator.INSTANCE;

        AppHelper appHelper = new AppHelper(holder);
        DefaultFactory defaultFactory = ((ActivityViewModelProvider) entryPoint).provideViewModel();

        // Built from the application, the shared service locator, an AppHelper on the activity's
        // component holder, and the entry point's default factory; the fields read below come from
        // this object.
        SummaryCacheDao dao = new SummaryCacheDao(application, serviceLocator, appHelper, defaultFactory, serviceLocator);

        // An activity started without an intent gets null extras, which the saved-state factory
        // receives unchanged.
        Bundle extras = activity.getIntent() != null ? activity.getIntent().getExtras() : null;

        ViewModelProvider.Factory factory = (ViewModelProvider.Factory) dao.deleteStatement;

        // Falls back to a saved-state factory keyed to this activity and its intent extras when
        // the object holds no factory.
        if (factory == null) {
            factory = new SavedStateViewModelFactory((Application) dao.database, activity, extras);
        }

        return new KeyedViewModelFactory(activity, extras, (Set) dao.cacheWriter, factory, (ScopeBuilder) dao.converter);
    }

    /**
     * Example: 22:30 with an offset of 150 minutes gives 180 minutes, so 3 hours carry over to
     * make 25, then 25 % 24 = 1, and the result is 01:00 in the device's 12- or 24-hour format.
     */
    public static String formatTime(Context context, TimeOfDay time, int minutesAfterStart) {
        // Adds the offset to the time of day, carrying minutes into hours and wrapping past midnight.
        int hours = time.hours;
        int minutes = time.minutes + minutesAfterStart;
        int values = (minutes / 60) + hours;
        minutes = (minutes % 60);
        int hour = values / 24;
        hours = (values % 24);
        java.text.DateFormat format = android.text.format.DateFormat.getTimeFormat(context);
        // A copy of the clock's calendar is used so only the hour and minute are set on it before
        // formatting.
        Calendar calendar = SettingsHelper.copyCalendar(Clock.newCalendar());
        SettingsHelper.setTimeOfDay(calendar, hours, minutes);
        return format.format(calendar.getTime());
    }

    /**
     * Same assembly as provideActivityViewModel, but keyed to the fragment and its arguments, with
     * a fragment-level default factory in place of the entry point's own.
     */
    public static KeyedViewModelFactory provideFragmentViewModel(Fragment fragment) {

        // The fragment must implement app.component.ViewBinder with a FragmentComponent whose
        // owner supplies the activity-level provider.
        Object entryPoint = ((app.component.ViewBinder) fragment).generatedComponent();

        FragmentComponent component = (FragmentComponent) entryPoint;
        ActivityViewModelProvider provider = component.owner;

        LazyValueHolder holder = provider.component;

        Application application = (Application) holder.owner.sessionSource.context.getApplicationContext();

        if (application == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }

        int i = ViewModelFactories.ID;

        ServiceLocator serviceLocator = ServiceLocator.INSTANCE;

        AppHelper appHelper = new AppHelper(provider.component);

        DefaultFactory activityFactory = provider.provideViewModel();

        Fragment ownerFragment = ((FragmentComponent) entryPoint).fragment;

        Application application2 = (Application) provider.component.owner.sessionSource.context.getApplicationContext();

        if (application2 == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }

        Bundle bundle2 = ownerFragment.getArguments();
        // The fragment-level default is a saved-state factory over the component's own fragment
        // and that fragment's arguments.
        SavedStateViewModelFactory savedStateFactory = new SavedStateViewModelFactory(application2, ownerFragment, bundle2);
        FragmentViewModelDefaults defaults = new FragmentViewModelDefaults(ownerFragment, bundle2, savedStateFactory);
        DefaultFactory defaultFactory = new DefaultFactory(defaults);

        SummaryCacheDao dao = new SummaryCacheDao(application, serviceLocator, appHelper, activityFactory, defaultFactory);

        Bundle bundle = fragment.getArguments();

        // Falls back to a saved-state factory over the fragment passed in, using its arguments,
        // when the object holds no factory.
        ViewModelProvider.Factory factory = (ViewModelProvider.Factory) dao.clearStatement;

        if (factory == null) {
            factory = new SavedStateViewModelFactory((Application) dao.database, fragment, bundle);
        }

        return new KeyedViewModelFactory(fragment, bundle, (Set) dao.cacheWriter, factory, (ScopeBuilder) dao.converter);
    }

    public static final String formatBackupItem(BackupProvider item) {
        Preconditions.checkNotNullParameter(item, "<this>");
        // The provider's id, as saved under the "provider" preference.
        if (item instanceof LocalBackupProvider) {
            return "sdcard";
        }
        // Any provider other than the local and Dropbox ones maps to "none".
        return ((Object) item) instanceof DropboxBackupStorage ? "dropbox" : "none";
    }

    /**
     * From API 28 the TextView's own metrics params are used as they are; below it the params are
     * rebuilt from a copy of its paint, break strategy, hyphenation frequency and a chosen text
     * direction.
     */
    public static PrecomputedTextCompat.Params createPrecomputedParams(TextView textView) {
        int i = Build.VERSION.SDK_INT;
        if (i >= 28) {
            return new PrecomputedTextCompat.Params(textView.getTextMetricsParams());
        }
        TextPaint textPaint = new TextPaint(textView.getPaint());
        TextDirectionHeuristic textDir = TextDirectionHeuristics.FIRSTSTRONG_LTR;
        int breakStrategy = textView.getBreakStrategy();
        int hyphenationFrequency = textView.getHyphenationFrequency();
        if (textView.getTransformationMethod() instanceof PasswordTransformationMethod) {
            // Password fields always lay out left to right.
            textDir = TextDirectionHeuristics.LTR;
        } else if (i >= 28 && (textView.getInputType() & 15) == 3) {
            // Phone number input: follow the direction of the locale's digits.
            byte directionality = Character.getDirectionality(android.icu.text.DecimalFormatSymbols.getInstance(textView.getTextLocale()).getDigitStrings()[0].codePointAt(0));
            // Right-to-left and right-to-left Arabic digits choose RTL; any other digit
            // directionality chooses LTR.
            if (directionality == 1 || directionality == 2) {
                textDir = TextDirectionHeuristics.RTL;
            } else {
                textDir = TextDirectionHeuristics.LTR;
            }
        } else {
            boolean rtlLayout = textView.getLayoutDirection() == 1;
            // The cases follow the View text-direction constants; any value not listed falls back
            // to first-strong detection that defaults to the layout's own direction.
            switch (textView.getTextDirection()) {
                case 2:
                    textDir = TextDirectionHeuristics.ANYRTL_LTR;
                    break;
                case 3:
                    textDir = TextDirectionHeuristics.LTR;
                    break;
                case 4:
                    textDir = TextDirectionHeuristics.RTL;
                    break;
                case 5:
                    textDir = TextDirectionHeuristics.LOCALE;
                    break;
                case 6:
                    textDir = TextDirectionHeuristics.FIRSTSTRONG_LTR;
                    break;
                case 7:
                    textDir = TextDirectionHeuristics.FIRSTSTRONG_RTL;
                    break;
                default:
                    if (rtlLayout) {
                        textDir = TextDirectionHeuristics.FIRSTSTRONG_RTL;
                    } else {
                        textDir = TextDirectionHeuristics.FIRSTSTRONG_LTR;
                    }
                    break;
            }
        }

        return new PrecomputedTextCompat.Params.Builder(textPaint).setTextDirection(textDir).setBreakStrategy(breakStrategy).setHyphenationFrequency(hyphenationFrequency).build();
    }

    /**
     * Arithmetic overflows and wraps silently in long; an empty string returns the seed unchanged,
     * and a null string fails the parameter check.
     */
    public static final long hashString(String text) {
        Preconditions.checkNotNullParameter(text, "<this>");
        int length = text.length();
        // Polynomial hash over the characters, seeded with a large prime.
        long hash = 1125899906842597L;
        for (int i = 0; i < length; i++) {
            hash = (31 * hash) + text.charAt(i);
        }
        return hash;
    }

    /**
     * The returned lazy starts with the UninitializedValue marker rather than null and keeps the
     * supplied initializer.
     */
    public static LazyValue createAdapter(Function0 initializer) {
        UnsafeLazy lazyImpl = new UnsafeLazy();
        lazyImpl.initializer = initializer;
        lazyImpl.value = UninitializedValue.INSTANCE;
        return lazyImpl;
    }

    /**
     * Delegates to the navOptions builder, which applies the block and builds the result.
     */
    public static final NavOptions buildConfig(Function1<NavOptionsBuilder, kotlin.Unit> block) {
        return NavOptionsBuilderKt.navOptions(block);
    }

    /**
     * From API 28 the platform sets the first-baseline distance directly; below it the top padding
     * is grown by hand.
     */
    public static void setBaselineTopPadding(TextView textView, int i) {
        androidx.core.util.Preconditions.checkArgumentNonnegative(i);
        if (Build.VERSION.SDK_INT >= 28) {
            textView.setFirstBaselineToTopHeight(i);
            return;
        }
        Paint paint = textView.getPaint();
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        int top;
        // Ascent and top are negative offsets above the baseline, so adding them to i subtracts
        // their size.
        if (!textView.getIncludeFontPadding()) {
            top = fontMetricsInt.ascent;
        } else {
            top = fontMetricsInt.top;
        }
        // Example: i = 24 with an ascent of -18 sets a top padding of 6, so 6 + 18 = 24; when i
        // does not exceed the font's own height the padding stays unchanged.
        if (i > Math.abs(top)) {
            int paddingLeft = textView.getPaddingLeft();
            int paddingRight = textView.getPaddingRight();
            int paddingBottom = textView.getPaddingBottom();
            int topPaddingGeneric = (i + top);

            textView.setPadding(paddingLeft, topPaddingGeneric, paddingRight, paddingBottom);
        }
    }

    /**
     * Finds the view with the given id among the children of rootView (not rootView itself), or
     * null: the lookup a binding makes for the views of an included layout.
     */
    public static View findChildViewById(View rootView, int id) {
        return ViewFinder.findChildViewById(rootView, id);
    }
}
