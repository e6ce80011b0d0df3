/*
 * Combines two kinds of code. The instance methods form a base for subclasses: most throw
 * UnsupportedOperationException until they are overridden. The bundle paths (the Bundle
 * constructor, createBundle and putBundleInto) chain fillBundle and isValidBundle, so a subclass
 * must override both before using these paths. The static helpers serve data binding and views
 * (checked state, text, watchers, listeners), cursor column lookup, recursive file deletion, and
 * Flow-to-LiveData conversion. They also cover time-tracking state, read through AppContainer's
 * running entry and daily summaries.
 */
package app.maps;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.os.HandlerCompat;
import androidx.core.os.TraceCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.sybemex.jiffy.R;

import api.client.SettingsHelper;
import app.binding.BindingClickListener;
import app.di.AppContainer;
import app.model3.RoomTimeEntry;
import app.model3.SumCache;
import app.time.Clock;
import bindingadapters.CheckedListenerAdapter;
import bindingadapters.TextChangeCallback;
import bindingadapters.TextWatcherAdapter;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.flow.Flow;
import app.model2.Project;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Static helpers sit beside hooks for subclasses, which override the hooks they use.
 */
public abstract class MapSupport {
    /**
     * Hook with no base behaviour; calling it without an override throws.
     */
    public boolean isAvailable(Class cls) {
        throw new UnsupportedOperationException();
    }

    public boolean isValidBundle(Bundle bundle) {
        throw new UnsupportedOperationException();
    }

    /**
     * A null bundle skips validation. A non-null one runs isValidBundle before the subclass
     * constructor body, so the override must not depend on subclass fields.
     */
    public MapSupport(Bundle bundle) {
        if (bundle != null && !isValidBundle(bundle)) {
            throw new RuntimeException("Not a valid bundle");
        }
    }

    /**
     * Delegates to writeValue and drops its int result, so it throws unless writeValue is
     * overridden.
     */
    public void writeToParcel(com.google.android.gms.internal.auth.m_2 p) {
        writeValue(p);
    }

    public void setMode(int i) {
        throw new UnsupportedOperationException();
    }

    public Object parseValue(com.google.android.gms.internal.auth.m_2 p) {
        throw new UnsupportedOperationException();
    }

    public Constructor findConstructor(Class cls) {
        throw new UnsupportedOperationException();
    }

    public static boolean isTracingEnabled() {
        return TraceCompat.isEnabled();
    }

    /**
     * Both a running entry and a project found by the entry's ownerId are required, and that
     * project's position must be at least 1. For example, position 0 yields false even while the
     * timer runs.
     */
    public static boolean isActiveSession() {
        RoomTimeEntry e = AppContainer.getTimeEntryRepo().getRunningEntry();
        if (e == null || !e.isRunning()) {
            return false;
        }
        AppContainer instance = AppContainer.INSTANCE;
        Project project = AppContainer.getSettingsViewModel().findTimer(e.ownerId);
        return project != null && project.position >= 1;
    }

    public int writeValue(com.google.android.gms.internal.auth.m_2 handler) {
        throw new UnsupportedOperationException();
    }

    public static final void setViewTreeLifecycleOwner(View view, LifecycleOwner owner) {
        ViewTreeLifecycleOwner.set(view, owner);
    }

    /**
     * setChecked is called only when the state actually differs.
     */
    public static void setCheckedIfChanged(CompoundButton compoundButton, boolean z) {
        if (compoundButton.isChecked() != z) {
            compoundButton.setChecked(z);
        }
    }

    /** The name the option dialogs' bindings call setCheckedIfChanged by. */
    public static void setChecked(CompoundButton compoundButton, boolean checked) {
        setCheckedIfChanged(compoundButton, checked);
    }

    public static final void deliverFragmentResult(Fragment fragment, String str, Bundle bundle) {
        fragment.getParentFragmentManager().setFragmentResult(str, bundle);
    }

    public void applyTypeface(Typeface typeface, boolean z) {
        throw new UnsupportedOperationException();
    }

    /**
     * Without a binding listener, the plain listener is set as is, and a null listener clears the
     * current one. Otherwise both are combined in a CheckedListenerAdapter.
     */
    public static void setCheckedListener(CompoundButton compoundButton, CompoundButton.OnCheckedChangeListener onCheckedChangeListener, BindingClickListener bindingClickListener) {
        if (bindingClickListener == null) {
            compoundButton.setOnCheckedChangeListener(onCheckedChangeListener);
        } else {
            compoundButton.setOnCheckedChangeListener(new CheckedListenerAdapter(onCheckedChangeListener, bindingClickListener));
        }
    }

    /** Under the name the collapsing-toolbar binding calls. */
    public static void setText(TextView textView, CharSequence charSequence) {
        setTextIfChanged(textView, charSequence);
    }

    /**
     * Returns early when the text would not change. The cases are: the same reference; null over
     * empty text; a Spanned equal by equals(); or plain text with identical characters. Everything
     * else calls setText. For example, "abc" over "abd" matches the lengths, differs at index 2,
     * and so is set.
     */
    public static void setTextIfChanged(TextView textView, CharSequence charSequence) {
        CharSequence text = textView.getText();
        if (charSequence != text && (charSequence != null || text.length() != 0)) {
            // Spanned values are compared with equals() rather than character by character, so
            // span differences can still count as a change.
            if (charSequence instanceof Spanned) {
                if (charSequence.equals(text)) {
                    return;
                }
            } else if ((charSequence == null) == (text == null)) {
                if (charSequence == null) {
                    return;
                }
                int length = charSequence.length();
                if (length == text.length()) {
                    int i = 0;
                    while (true) {
                        if (i >= length) {
                            // Same characters: keep the current text.
                            return;
                        }
                        if (charSequence.charAt(i) != text.charAt(i)) {
                            break;
                        }
                        i++;
                    }
                }
            }
            textView.setText(charSequence);
        }
    }

    /**
     * The tag R.id.textWatcher remembers the watcher this method last added. Swapping it before
     * the remove and add keeps at most one such watcher on the view. With both arguments null, the
     * old watcher is only removed.
     */
    public static void bindTextWatcher(TextView textView, TextChangeCallback callback, BindingClickListener bindingClickListener) {
        TextWatcher watcher;
        if (callback == null && bindingClickListener == null) {
            watcher = null;
        } else {
            watcher = new TextWatcherAdapter(callback, bindingClickListener);
        }
        Object tag = textView.getTag(R.id.textWatcher);
        textView.setTag(R.id.textWatcher, watcher);
        TextWatcher previous = (TextWatcher) tag;
        if (previous != null) {
            textView.removeTextChangedListener(previous);
        }
        if (watcher != null) {
            textView.addTextChangedListener(watcher);
        }
    }

    /**
     * The 5000 ms timeout keeps the flow collected for five seconds after the last active observer
     * leaves, so a brief pause such as a configuration change does not restart it.
     */
    public static LiveData asLiveData(Flow flow) {
        return FlowLiveDataConversions.asLiveData(flow, EmptyCoroutineContext.INSTANCE, 5000L);
    }

    public String[] getFieldNames(Class cls) {
        throw new UnsupportedOperationException();
    }

    /**
     * Returns a Handler whose messages are async, or an ordinary Handler where the platform
     * cannot make one.
     */
    public static Handler createHandler(Looper looper) {
        return HandlerCompat.createAsync(looper);
    }

    public Method findMethod(Class cls, Field field) {
        throw new UnsupportedOperationException();
    }

    /**
     * A directory whose listing fails returns false without deleting anything. Otherwise every
     * child is tried, because the recursive call comes before && z and is never short-circuited.
     * The directory itself is deleted last, and the result is false if any step failed.
     */
    public static boolean deleteRecursively(File file) {
        if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            if (listFiles == null) {
                return false;
            }
            boolean z = true;
            for (File file2 : listFiles) {
                z = deleteRecursively(file2) && z;
            }
            return file.delete() && z;
        }
        return file.delete();
    }

    public static final NavController findNavController(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }

    /**
     * Tries the plain name first, then the backtick-quoted name, then on API 25 and below a scan
     * for prefixed names. If all of these fail, it throws with the available column names in the
     * message.
     */
    public static final int getColumnIndexOrThrow(Cursor cursor, String str) {
        int columnIndex = cursor.getColumnIndex(str);
        if (columnIndex < 0) {
            columnIndex = cursor.getColumnIndex("`" + str + "`");
            if (columnIndex < 0) {
                columnIndex = -1;
                // Look for the column reported with a table prefix, quoted or not.
                if (Build.VERSION.SDK_INT <= 25 && str.length() != 0) {
                    String[] columnNames = cursor.getColumnNames();
                    String suffix = ".".concat(str);
                    String quotedSuffix = "." + str + "`";
                    int index = 0;
                    for (String columnName : columnNames) {
                        int next = index + 1;
                        // A match needs at least one prefix character plus the dot. For example,
                        // with str "id", "t.id" (length 4) and "`t.id`" match, while ".id" (length
                        // 3) does not.
                        if (columnName.length() >= str.length() + 2
                                && (columnName.endsWith(suffix)
                                        || columnName.charAt(0) == '`' && columnName.endsWith(quotedSuffix))) {
                            columnIndex = index;
                            break;
                        }
                        index = next;
                    }
                }
            }
        }
        if (columnIndex >= 0) {
            return columnIndex;
        }
        String str2 = "unknown";
        // If listing the columns itself fails, the message falls back to "unknown" instead of
        // hiding the original error.
        try {
            String[] columnNames = cursor.getColumnNames();
            str2 = String.join(", ", columnNames);
        } catch (Exception e) {
        }
        throw new IllegalArgumentException("column '" + str + "' does not exist. Available columns: " + str2);
    }

    public List fetchList(String str, List list) throws SSLPeerUnverifiedException {
        throw new UnsupportedOperationException();
    }

    /**
     * fillBundle populates the Bundle and isValidBundle checks it; a Bundle that fails the check
     * is never returned.
     */
    public Bundle createBundle() {
        Bundle bundle = new Bundle();
        fillBundle(bundle);
        if (isValidBundle(bundle)) {
            return bundle;
        }
        throw new RuntimeException("Not a valid bundle");
    }

    public Bundle fillBundle(Bundle bundle) {
        throw new UnsupportedOperationException();
    }

    /**
     * Builds and validates the Bundle exactly as createBundle does, then merges it into the
     * intent's extras.
     */
    public void putBundleInto(Intent intent) {
        Bundle bundle = new Bundle();
        fillBundle(bundle);
        if (!isValidBundle(bundle)) {
            throw new RuntimeException("Not a valid bundle");
        }
        intent.putExtras(bundle);
    }

    /**
     * Returns null unless a session is active. Otherwise it returns the current time, truncated to
     * the minute, plus today's remaining work time. For example, 8 h expected minus 6 h worked
     * adds 7,200,000 ms. Overtime gives a negative offset and an earlier time.
     */
    public static Calendar getServerTime() {
        if (!isActiveSession()) {
            return null;
        }
        // The running entry is checked again here instead of being taken over from
        // isActiveSession.
        RoomTimeEntry e = AppContainer.getTimeEntryRepo().getRunningEntry();
        if (e == null || !e.isRunning()) {
            return null;
        }
        AppContainer instance = AppContainer.INSTANCE;
        SumCache sums = AppContainer.getTimeEntryViewModel().getSummary(SettingsHelper.toDateValue(Clock.newCalendar()), 1);
        Calendar calendar = Clock.newCalendar();
        SettingsHelper.truncateToMinute(calendar);
        // The difference is narrowed to int, so it must stay within about ±24.8 days of
        // milliseconds.
        calendar.add(Calendar.MILLISECOND, (int) (sums.expectedWorkTime - sums.totalWorkTime));
        return calendar;
    }

    /**
     * Maps a single power of two from 1 to 256 to its bit position, for example 16 to 4. Zero,
     * combined values such as 3, and anything above 256 throw.
     */
    public static int getTypeIndex(int i) {
        if (i == 1) {
            return 0;
        }
        if (i == 2) {
            return 1;
        }
        if (i == 4) {
            return 2;
        }
        if (i == 8) {
            return 3;
        }
        if (i == 16) {
            return 4;
        }
        if (i == 32) {
            return 5;
        }
        if (i == 64) {
            return 6;
        }
        if (i == 128) {
            return 7;
        }
        if (i == 256) {
            return 8;
        }
        throw new IllegalArgumentException("type needs to be >= FIRST and <= LAST, type=" + i);
    }

    /**
     * Creates an instance without any bundle validation.
     */
    public MapSupport() {
    }
}
