package app.maps;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.Trace;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.m0_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.k_2;
import androidx.navigation.fragment.NavHostFragment;

import archtasks.AppTaskExecutor;
import archtasks.AsyncHandlers;

import arrays.ArrayJoiner;

import app.binding.BindingClickListener;

import bindingadapters.CheckedListenerAdapter;
import bindingadapters.TextChangeCallback;
import bindingadapters.TextViewBindings;
import bindingadapters.TextWatcherAdapter;

import checks.Preconditions;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.sybemex.jiffy.R;

import app.di.AppContainer;

import contexts.EmptyContext;

import trace.ClickableBindings;

import app.animation.Database;

import dynamic.WrappedObject;

import app.model3.RoomTimeEntry;
import app.model3.SumCache;

import eventloop.ClientHandler;
import eventloop.ExecutorTaskDispatcher;
import eventloop.ScopeJob;
import eventloop.TaskDispatcher;

import events.BoundCallback;
import events.CallContext;

import factory.DurationFormatter;

import futures.FutureState;
import futures.ListenerNode;
import futures.Waiter;

import handlers.MainHandlerContext;

import api.client.SettingsHelper;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.internal.o_2;

import loader.CreatorLoader;

import mapsbinder.CreatorProxy;
import mapsbinder.PrimaryDelegate;

import navigation.NavController;

import app.work2.ResultContract;

import parcels.ParcelWriter;
import parcels.SecondaryDelegate;

import projects.Project;

import renderer.RendererNames;

import scopes.AsyncRunner;

import settable.AsyncState;
import settable.CallbackNode;
import settable.ThreadNode;

import shapes.PathBuilder;

import app.compat.EnumNames;

import app.sort.SwitchTask;

import text.StringUtils;

import time.Clock;

import tracing.SystemTrace;

import transactions.TransactionExecutor;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Static helpers sit beside abstract hooks for subclasses; the static fields hold process-wide
 * state set by initialize and isTracingEnabled.
 */
public abstract class MapSupport {
    public static boolean initialized;

    /**
     * Stays 1 unless the loaded renderer reports 2 during initialize.
     */
    public static int rendererType = 1;

    public static long traceTagApp;

    public static Method tagEnabledMethod;

    public abstract boolean isAvailable(Class cls);

    public abstract boolean isValidBundle(Bundle bundle);

    /**
     * A null bundle is accepted; a non-null one must pass isValidBundle or construction fails.
     * isValidBundle runs before any subclass constructor body, so it cannot rely on subclass
     * fields.
     */
    public MapSupport(Bundle bundle) {
        if (bundle != null && !isValidBundle(bundle)) {
            throw new RuntimeException("Not a valid bundle");
        }
    }

    public BoundCallback createCallback() {
        return new BoundCallback(this, 0);
    }

    public void writeToParcel(com.google.android.gms.internal.auth.m_2 p) {
        writeValue(p);
    }

    public abstract void setMode(int i);

    /**
     * Returns 0 on success or when already initialized, and the Play services error code when the
     * creator cannot be loaded. The class lock makes concurrent first calls load the delegates
     * only once. A RemoteException or a null primary delegate leaves initialized false, so a later
     * call tries again.
     */
    public static int initialize(Context context) {
        synchronized (MapSupport.class) {
            if (context == null) {
                throw new NullPointerException("Context is null");
            }
            "preferredRenderer: ".concat("null");
            if (!initialized) {
                CreatorProxy creator = null;
                try {
                    creator = CreatorLoader.getCreator(context);
                } catch (GooglePlayServicesNotAvailableException e) {
                    return e.errorCode;
                }
                try {
                    PrimaryDelegate primary = creator.newPrimaryDelegate();
                    if (primary == null) {
                        throw new NullPointerException("null reference");
                    } else {
                        DurationFormatter.primaryDelegate = primary;
                        SecondaryDelegate secondary = creator.newSecondaryDelegate();
                        // The primary delegate is replaced on every load, but an existing
                        // secondary delegate is kept.
                        if (DurationFormatter.secondaryDelegate == null) {
                            DurationFormatter.checkNotNull(secondary, "delegate must not be null");
                            DurationFormatter.secondaryDelegate = secondary;
                        }
                        // Set before the renderer exchange, whose RemoteException is ignored, so a
                        // failure there does not cause another full load.
                        initialized = true;
                        // Read the loaded renderer type, then send the wrapped context.
                        try {
                            Parcel reply = creator.transactForReply(9, creator.newRequest());
                            int readInt = reply.readInt();
                            reply.recycle();
                            // Any reply other than 2 keeps the current rendererType.
                            if (readInt == 2) {
                                rendererType = 2;
                            }
                            WrappedObject wrappedContext = new WrappedObject(context);
                            Parcel request = creator.newRequest();
                            ParcelWriter.writeInterface(request, wrappedContext);
                            request.writeInt(0);
                            creator.transactVoid(10, request);
                        } catch (RemoteException e2) {
                        }
                        "loadedRenderer: ".concat(RendererNames.nameOf(rendererType));
                        return 0;
                    }
                } catch (RemoteException e3) {
                    throw new RuntimeRemoteException(e3);
                }
            }
        }
        return 0;
    }

    public abstract Object parseValue(com.google.android.gms.internal.auth.m_2 p);

    public abstract Constructor findConstructor(Class cls);

    public abstract void applyBounds(float f, float f2, PathBuilder cnt);

    /**
     * While no reflected method is cached, SystemTrace is tried first. If that class or method is
     * missing, TRACE_TAG_APP and isTagEnabled are read from Trace by reflection and cached, and
     * later calls use that path directly.
     */
    public static boolean isTracingEnabled() {
        try {
            if (tagEnabledMethod == null) {
                return SystemTrace.isEnabled();
            }
        } catch (NoSuchMethodError | NoClassDefFoundError e) {
        }
        boolean z = false;
        try {
            if (tagEnabledMethod == null) {
                Field field = Trace.class.getField("TRACE_TAG_APP");
                traceTagApp = field.getLong(null);
                Method method = Trace.class.getMethod("isTagEnabled", Long.TYPE);
                tagEnabledMethod = method;
            }
            // Reflection failures leave the result false; an exception thrown by isTagEnabled
            // itself is rethrown, unwrapped when it is unchecked.
            z = ((Boolean) tagEnabledMethod.invoke(null, Long.valueOf(traceTagApp))).booleanValue();
        } catch (Exception e2) {
            if (e2 instanceof InvocationTargetException) {
                Throwable cause = e2.getCause();
                if (cause instanceof RuntimeException) {
                    throw ((RuntimeException) cause);
                }
                throw new RuntimeException(cause);
            }
        }
        return z;
    }

    /**
     * True only when a running entry exists and its owning project is found with position at least
     * 1; a missing project or position 0 counts as inactive.
     */
    public static boolean isActiveSession() {
        RoomTimeEntry e = AppContainer.getTimeEntryRepo().getRunningEntry();
        if (e == null || !e.isRunning()) {
            return false;
        }
        AppContainer instance = AppContainer.INSTANCE;
        Project project = AppContainer.getSettingsViewModel().getProject(e.ownerId);
        return project != null && project.position >= 1;
    }

    public abstract void setFirstValues(Waiter first, Waiter second);

    public abstract int writeValue(com.google.android.gms.internal.auth.m_2 handler);

    public abstract void setSecondValues(ThreadNode first, ThreadNode second);

    public static final void setViewTreeLifecycleOwner(View view, LifecycleOwner owner) {
        view.setTag(R.id.view_tree_lifecycle_owner, owner);
    }

    public abstract void bindFirstThread(Waiter waiter, Thread thread);

    public abstract void bindSecondThread(ThreadNode node, Thread thread);

    /**
     * Skips setChecked when the state already matches, so binding the same value again does
     * nothing.
     */
    public static void setCheckedIfChanged(CompoundButton compoundButton, boolean z) {
        if (compoundButton.isChecked() != z) {
            compoundButton.setChecked(z);
        }
    }

    /**
     * Delivers at once when a listener is registered for the key and its lifecycle is at least
     * STARTED; otherwise the bundle is stored in the manager under that key for later.
     */
    public static final void deliverFragmentResult(Fragment fragment, String str, Bundle bundle) {
        FragmentManager manager = fragment.C();
        m0_2 listener = (m0_2) manager.l.get(str);
        boolean z = false;
        if (listener != null && ((LifecycleRegistry) listener.q).d.compareTo(Lifecycle.State.STARTED) >= 0) {
            z = true;
        }
        if (z) {
            listener.d(bundle, str);
        } else {
            manager.k.put(str, bundle);
        }
        if (Log.isLoggable("FragmentManager", 2)) {
            Objects.toString(bundle);
        }
    }

    public abstract void applyTypeface(Typeface typeface, boolean z);

    /**
     * Without a BindingClickListener the given listener is set as is, so passing null clears it.
     */
    public static void setCheckedListener(CompoundButton compoundButton, CompoundButton.OnCheckedChangeListener onCheckedChangeListener, BindingClickListener bindingClickListener) {
        if (bindingClickListener == null) {
            compoundButton.setOnCheckedChangeListener(onCheckedChangeListener);
        } else {
            compoundButton.setOnCheckedChangeListener(new CheckedListenerAdapter(onCheckedChangeListener, bindingClickListener));
        }
    }

    /**
     * Avoids setText when the content is unchanged, since setText notifies text watchers and can
     * reset the selection.
     */
    public static void setTextIfChanged(TextView textView, CharSequence charSequence) {
        CharSequence text = textView.getText();
        // The same reference, or null onto empty text, is a no-op.
        if (charSequence != text && (charSequence != null || text.length() != 0)) {
            // Spanned values compare with equals, so a change in spans alone still gets applied.
            if (charSequence instanceof Spanned) {
                if (charSequence.equals(text)) {
                    return;
                }
            } else if ((charSequence == null) == (text == null)) {
                if (charSequence == null) {
                    return;
                }
                // Plain text is compared character by character; "abc" against "abd" differs at
                // index 2 and is set.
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
     * The watcher is kept in the view's tag so the next call can find it; the old one is removed
     * before the new one is added, leaving at most one attached. With both arguments null the
     * current watcher is only detached.
     */
    public static void bindTextWatcher(TextView textView, TextChangeCallback callback, BindingClickListener bindingClickListener) {
        TextWatcher watcher;
        if (callback == null && bindingClickListener == null) {
            watcher = null;
        } else {
            watcher = new TextWatcherAdapter(callback, bindingClickListener);
        }
        int marker = TextViewBindings.classMarker;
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
     * Wraps the flow in LiveData collected on the immediate main dispatcher, in a scope with its
     * own job.
     */
    public static k_2 asLiveData(Flow flow) {
        EmptyContext context = EmptyContext.INSTANCE;
        androidx.lifecycle.p_2 block = new androidx.lifecycle.p_2(flow, null);
        k_2 liveData = new k_2();
        ScopeJob job = new ScopeJob(null);
        kotlinx.coroutines.scheduling.d_2 defaultScheduler = ClientHandler.defaultScheduler;
        MainHandlerContext immediate = ((MainHandlerContext) o_2.a).immediate;
        kotlinx.coroutines.internal.d_2 scope = AsyncRunner.createScope(ClickableBindings.combine(immediate, context).plus(job));
        liveData.m = new androidx.lifecycle.e_2(liveData, block, 5000L, scope, new SwitchTask(4, liveData));
        // A StateFlow's current value is set right away so observers see it before collection
        // starts; the call used depends on whether this runs on the main thread.
        if (flow instanceof StateFlow) {
            if (!AppTaskExecutor.getInstance().delegate.isMainThread()) {
                liveData.i(((StateFlow) flow).getValue());
            } else {
                liveData.k(((StateFlow) flow).getValue());
            }
        }
        return liveData;
    }

    public abstract String[] getFieldNames(Class cls);

    /**
     * Returns a Handler whose messages are async. From API 28 AsyncHandlers creates it. Below
     * that, the hidden three-argument constructor is called by reflection with async true, and an
     * ordinary Handler is the fallback when it cannot be reached. Exceptions thrown by that
     * constructor are rethrown unwrapped.
     */
    public static Handler createHandler(Looper looper) {
        if (Build.VERSION.SDK_INT >= 28) {
            return AsyncHandlers.createAsync(looper);
        }
        try {
            Constructor declaredConstructor = Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE);
            Boolean bool = Boolean.TRUE;
            return (Handler) declaredConstructor.newInstance(looper, null, bool);
        } catch (IllegalAccessException e) {
            return new Handler(looper);
        } catch (InstantiationException e2) {
            return new Handler(looper);
        } catch (NoSuchMethodException e3) {
            return new Handler(looper);
        } catch (InvocationTargetException e4) {
            Throwable cause = e4.getCause();
            if (cause instanceof RuntimeException) {
                throw ((RuntimeException) cause);
            }
            if (cause instanceof Error) {
                throw ((Error) cause);
            }
            throw new RuntimeException(cause);
        }
    }

    public abstract Method findMethod(Class cls, Field field);

    /**
     * Returns false when a directory cannot be listed.
     */
    public static boolean deleteRecursively(File file) {
        if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            if (listFiles == null) {
                return false;
            }
            boolean z = true;
            for (File file2 : listFiles) {
                // The recursive call comes first so every child is still visited after an earlier
                // failure.
                z = deleteRecursively(file2) && z;
            }
            return z;
        }
        file.delete();
        return true;
    }

    public abstract boolean compareFirst(FutureState state, Waiter expected, Waiter update);

    /**
     * Walks from the fragment up through its parents, returning the controller of the first
     * NavHostFragment found, either as the fragment itself or taken from its FragmentManager. If
     * none is found, it falls back to a View held by the fragment, then to a DialogFragment's
     * window decor view, and throws IllegalStateException if neither exists.
     */
    public static final NavController findNavController(Fragment fragment) {
        int hostMarker = NavHostFragment.t0;
        Fragment current = fragment;
        while (true) {
            if (current != null) {
                if (current instanceof NavHostFragment) {
                    return ((NavHostFragment) current).z0();
                }
                Fragment primary = current.C().y;
                if (primary instanceof NavHostFragment) {
                    return ((NavHostFragment) primary).z0();
                }
                current = current.M;
            } else {
                View view = fragment.Y;
                if (view != null) {
                    return ResultContract.findViewNavController(view);
                }
                View decorView = null;
                DialogFragment dialogFragment = null;
                if (fragment instanceof DialogFragment) {
                    dialogFragment = (DialogFragment) fragment;
                }
                if (dialogFragment != null) {
                    Dialog dialog = dialogFragment.A0;
                    if (dialog != null) {
                        Window window = dialog.getWindow();
                        if (window != null) {
                            decorView = window.getDecorView();
                        }
                    }
                }
                if (decorView == null) {
                    throw new IllegalStateException(EnumNames.concatFragment("Fragment ", fragment, " does not have a NavController set"));
                }
                return ResultContract.findViewNavController(decorView);
            }
        }
    }

    public abstract boolean compareSecond(AsyncState state, ThreadNode expected, ThreadNode update);

    /**
     * Tries the name as given, then wrapped in backticks; the table-prefix scan runs only on API
     * 25 and below and never for an empty name.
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
                        // Requires at least one prefix character plus the dot, e.g. "t.id" for
                        // "id" (4 >= 2 + 2), or "`t.id`" when quoted. The first match wins.
                        if (columnName.length() >= str.length() + 2
                                && (StringUtils.endsWith(columnName, suffix)
                                        || columnName.charAt(0) == '`' && StringUtils.endsWith(columnName, quotedSuffix))) {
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
        // If the column names cannot be read, the message says unknown instead of failing again.
        String str2 = "unknown";
        try {
            String[] columnNames = cursor.getColumnNames();
            str2 = ArrayJoiner.join(columnNames);
        } catch (Exception e) {
        }
        throw new IllegalArgumentException("column '" + str + "' does not exist. Available columns: " + str2);
    }

    public abstract boolean validateCollection(AsyncState state, CallbackNode expected, CallbackNode update);

    public abstract List fetchList(String str, List list) throws SSLPeerUnverifiedException;

    public abstract boolean compareEntry(FutureState state, Object expected, Object update);

    public abstract void dispatchEvent(CallContext callContext, Object obj);

    public abstract boolean compareCollection(AsyncState state, Object expected, Object update);

    public BoundCallback createOtherCallback() {
        return new BoundCallback(this, 1);
    }

    /**
     * Fills a new bundle and fails with RuntimeException unless it passes isValidBundle.
     */
    public Bundle createBundle() {
        Bundle bundle = new Bundle();
        fillBundle(bundle);
        if (isValidBundle(bundle)) {
            return bundle;
        }
        throw new RuntimeException("Not a valid bundle");
    }

    public abstract Bundle fillBundle(Bundle bundle);

    /**
     * Nothing is added to the intent unless the filled bundle is valid.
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
     * Returns null unless a session is active. Otherwise returns the current time truncated to the
     * minute, plus expected minus total work time for today. For example, 8 h expected and 6 h
     * done at 14:30:40 gives 16:30. When more than expected is done, the result is earlier than
     * now.
     */
    public static Calendar getServerTime() {
        if (!isActiveSession()) {
            return null;
        }
        // The running entry is read again and may have stopped since the check above.
        RoomTimeEntry e = AppContainer.getTimeEntryRepo().getRunningEntry();
        if (e == null || !e.isRunning()) {
            return null;
        }
        AppContainer instance = AppContainer.INSTANCE;
        SumCache sums = AppContainer.getTimeEntryViewModel().getSums(SettingsHelper.toDateValue(Clock.now()), 1);
        Calendar calendar = Clock.now();
        SettingsHelper.truncateToMinute(calendar);
        // Field 14 is Calendar.MILLISECOND. The difference is cast to int, so it must stay within
        // about plus or minus 24.8 days.
        calendar.add(14, (int) (sums.expectedWorkTime - sums.totalWorkTime));
        return calendar;
    }

    /**
     * Created on first use and stored in the database's backingFieldMap, so later calls reuse the
     * same dispatcher.
     */
    public static final TaskDispatcher getQueryDispatcher(Database database) {
        Map<String, Object> map = database.backingFieldMap;
        Object obj = map.get("QueryDispatcher");
        if (obj == null) {
            Executor executor = database.getQueryExecutor();
            obj = new ExecutorTaskDispatcher(executor);
            map.put("QueryDispatcher", obj);
        }
        return (TaskDispatcher) obj;
    }

    /**
     * Cached the same way as the query dispatcher, but internalTransactionExecutor must already be
     * set or this throws.
     */
    public static final TaskDispatcher getTransactionDispatcher(Database database) {
        Map<String, Object> map = database.backingFieldMap;
        Object obj = map.get("TransactionDispatcher");
        if (obj == null) {
            TransactionExecutor executor = database.internalTransactionExecutor;
            if (executor == null) {
                Preconditions.throwUninitialized("internalTransactionExecutor");
                throw null;
            }
            obj = new ExecutorTaskDispatcher(executor);
            map.put("TransactionDispatcher", obj);
        }
        return (TaskDispatcher) obj;
    }

    public abstract boolean validateEntry(FutureState state, ListenerNode expected, ListenerNode update);

    /**
     * Maps a single-bit flag from 1 to 256 to its bit position, e.g. 16 gives 4. Zero, combined
     * flags and higher bits throw IllegalArgumentException.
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
        throw new IllegalArgumentException(EnumNames.concatInt("type needs to be >= FIRST and <= LAST, type=", i));
    }

    public MapSupport() {
    }
}
