package app.receiver;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.o1_2;
import androidx.fragment.app.strictmode.Violation;
import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import app.backup.BackupProvider;
import app.binding.BaseRelativeBinding;
import callables.ValueSupplier;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.internal.measurement.e1_2;
import com.google.android.material.textfield.TextInputLayout;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.backuprestore.BackupProviderObserver;
import com.sybemex.jiffy.backuprestore.SelectBackProviderDialog;
import com.sybemex.jiffy.backuprestore.SelectRestoreFileDialogViewModel;
import com.sybemex.jiffy.dialogs.EditNoteDialog;
import components.DeferredProvider;
import components.LazyProviderSet;
import concurrency.ObservableFuture;
import controllers.StateController;
import crash.ForcedSendTask;
import dao.PreferencesDao;
import database.DatabaseHandle;
import database.InsertAdapter;
import database.ObserverEntry;
import database.RemoteInvalidationClient;
import database.TableChangeTracker;
import database.TableObserver;
import foreground.ForegroundTask;
import formatting.DurationFormatter;
import futures.CancellationMarker;
import futures.ResultFuture;
import handlers.AsyncHandlers;
import inject.ProviderHandler;
import inject.ValueProvider;
import lifecycle.ProviderLiveData;
import logging.LogTags;
import model.TimeEntry;
import model.UserPreferences;
import prefs.PreferencesRepository;
import priority.SendPriority;
import resolvable.ResolvableFutureBase;
import results.RetryResult;
import tasks.CompletionSource;
import threads.PriorityThreadFactory;
import threads.ScheduledResultFuture;
import trackers.StateTracker;
import transport.TransportContextInfo;
import transport.TransportHandle;
import transport.TransportRuntimeHolder;
import util.ValueHandler;
import views.ViewTagStamper;

import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;

/**
 * Runs one of several small tasks, selected by {@link #kind}, on {@link #target} and {@link #payload}.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Every case casts target and payload to fixed types, so a kind paired with the wrong objects
     * fails with a ClassCastException inside run, not at construction.
     */
    public final int kind;
    public final Object payload;
    public final Object target;

    /**
     * Always uses kind 8, the serial executor case, so callers don't have to remember the number.
     */
    public TaskRunnable(SerialExecutor executor, Runnable command) {
        kind = 8;
        payload = command;
        target = executor;
    }

    /**
     * The caller picks the kind; nothing here checks that target and payload match the types that
     * kind expects.
     */
    public TaskRunnable(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                {
                    SerialExecutor executor = (SerialExecutor) target;
                    Runnable command = (Runnable) payload;
                    // The finally block makes sure scheduleNext runs even when the command throws,
                    // so one failing command doesn't stall the commands queued behind it.
                    try {
                        command.run();
                    } finally {
                        executor.scheduleNext();
                    }
                    return;
                }
            case 1:
                {
                    ViewTagStamper stamper = (ViewTagStamper) target;
                    View[] views = (View[]) payload;
                    // A tag id of -1 turns that step off. If both ids are the same, the clear runs
                    // second, so the tag ends up null.
                    if (stamper.timestampTagId != -1) {
                        for (View view : views) {
                            // Each view gets its own System.nanoTime reading, so views later in
                            // the array get slightly larger values.
                            view.setTag(stamper.timestampTagId, Long.valueOf(System.nanoTime()));
                        }
                    }
                    if (stamper.clearedTagId != -1) {
                        for (View view : views) {
                            view.setTag(stamper.clearedTagId, null);
                        }
                    }
                    return;
                }
            case 2:
                ((DurationFormatter) target).setTypeface((Typeface) payload);
                return;
            case 3:
                {
                    androidx.fragment.app.i_2 transitionInfo = (androidx.fragment.app.i_2) target;
                    o1_2 operation = (o1_2) payload;
                    transitionInfo.b();
                    if (Log.isLoggable("FragmentManager", 2)) {
                        operation.toString();
                    }
                    return;
                }
            case 5:
                {
                    Violation violation = (Violation) payload;
                    // Thrown on whichever thread runs this task and not caught here.
                    throw violation;
                }
            case 6:
                {
                    Context context = (Context) payload;
                    // On API 28 and newer the handler is asynchronous, so its messages are not
                    // held back by sync barriers on the main looper.
                    Handler handler = Build.VERSION.SDK_INT >= 28 ? AsyncHandlers.createAsync(Looper.getMainLooper())
                            : new Handler(Looper.getMainLooper());
                    // Math.max(1000, 1) is 1000, so delay is 0 to 999 and the post fires 5000 to
                    // 5999 ms later.
                    int delay = new Random().nextInt(Math.max(1000, 1));
                    handler.postDelayed(new ContextRunnable(context, 1), delay + 5000);
                    return;
                }
            case 7:
                {
                    RemoteInvalidationClient client = (RemoteInvalidationClient) target;
                    String[] tables = (String[]) payload;
                    TableChangeTracker tracker = client.tracker;
                    // Observers get a copy, not the caller's array. All of them share that one
                    // copy.
                    String[] tableNames = Arrays.copyOf(tables, tables.length);
                    // The lock is held for the whole loop, so every observer is notified before it
                    // is released.
                    synchronized (tracker.observers) {
                        Iterator iterator = tracker.observers.iterator();
                        while (iterator.hasNext()) {
                            Map.Entry entry = (Map.Entry) iterator.next();
                            TableObserver observer = (TableObserver) entry.getKey();
                            ObserverEntry wrapper = (ObserverEntry) entry.getValue();
                            // Remote observers are not notified from here.
                            if (!observer.isRemote()) {
                                wrapper.notifyTables(tableNames);
                            }
                        }
                    }
                    return;
                }
            case 8:
                {
                    Runnable command = (Runnable) payload;
                    SerialExecutor executor = (SerialExecutor) target;
                    try {
                        command.run();
                    } finally {
                        executor.scheduleNext();
                    }
                    return;
                }
            case 9:
                {
                    WorkerRunner runner = (WorkerRunner) target;
                    Future innerFuture = (ObservableFuture) payload;
                    // Cancellation only flows from the runner's result future to the inner future,
                    // and it interrupts the inner one. Any other state of the result future leaves
                    // the inner future alone.
                    if (runner.resultFuture.value instanceof CancellationMarker) {
                        innerFuture.cancel(true);
                    }
                    return;
                }
            case 10:
                {
                    List listeners = (List) target;
                    StateTracker tracker = (StateTracker) payload;
                    for (StateController controller : (List<StateController>) listeners) {
                        // The state is stored on the controller before its callback runs, so the
                        // callback sees the same value as currentValue.
                        Object state = controller.currentValue = tracker.currentState;
                        controller.updateCallback(controller.callback, state);
                    }
                    return;
                }
            case 11:
                {
                    ForegroundTask task = (ForegroundTask) target;
                    ResultFuture foregroundFuture = (ResultFuture) payload;
                    // A cancelled task never asks the worker for foreground info. The foreground
                    // future is cancelled in its place.
                    if (!(task.future.value instanceof CancellationMarker)) {
                        foregroundFuture.setFuture(task.worker.requestForegroundInfo());
                    } else {
                        foregroundFuture.cancel(true);
                    }
                    return;
                }
            case 12:
                {
                    ConstraintTrackingWorker worker = (ConstraintTrackingWorker) target;
                    ObservableFuture innerFuture = (ObservableFuture) payload;
                    // The check and the completion of worker.x both happen under one lock, so they
                    // cannot interleave with another thread holding it.
                    synchronized (worker.v) {
                        if (worker.w) {
                            ResultFuture future = worker.x;
                            future.set(new RetryResult());
                        } else {
                            worker.x.setFuture(innerFuture);
                        }
                    }
                    return;
                }
            case 13:
                {
                    JobService service = (JobInfoSchedulerService) target;
                    JobParameters params = (JobParameters) payload;
                    // Passing false tells JobScheduler the job is done and should not be
                    // rescheduled.
                    service.jobFinished(params, false);
                    return;
                }
            case 14:
                {
                    com.google.android.material.datepicker.f_2 formatWatcher = (com.google.android.material.datepicker.f_2) target;
                    String input = (String) payload;
                    TextInputLayout layout = formatWatcher.q;
                    Context context = layout.getContext();
                    String invalidFormat = context.getString(R.string.mtrl_picker_invalid_format);
                    String useFormat = String.format(context.getString(R.string.mtrl_picker_invalid_format_use),
                            input.replace(' ', '\u00a0'));
                    String exampleFormat = context.getString(R.string.mtrl_picker_invalid_format_example);
                    Date date = new Date(com.google.android.material.datepicker.g0_2.d().getTimeInMillis());
                    String example = formatWatcher.r.format(date).replace(' ', '\u00a0');
                    layout.setError(invalidFormat + "\n" + useFormat + "\n" + String.format(exampleFormat, example));
                    com.google.android.material.datepicker.d0_2 rangeWatcher = (com.google.android.material.datepicker.d0_2) formatWatcher;
                    int which = rangeWatcher.w;
                    TextInputLayout startLayout = rangeWatcher.x;
                    com.google.android.material.datepicker.b0_2 listener = rangeWatcher.z;
                    TextInputLayout endLayout = rangeWatcher.y;
                    com.google.android.material.datepicker.e0 selector = rangeWatcher.A;
                    // Only 0 takes the first branch. Any other value of which takes the second.
                    switch (which) {
                        case 0:
                            selector.u = null;
                            com.google.android.material.datepicker.e0.a(selector, startLayout, endLayout, listener);
                            break;
                        default:
                            selector.v = null;
                            com.google.android.material.datepicker.e0.a(selector, startLayout, endLayout, listener);
                            break;
                    }
                    return;
                }
            case 15:
                {
                    DeferredProvider deferred = (DeferredProvider) target;
                    ValueProvider provider = (ValueProvider) payload;
                    // This check runs before the lock is taken. A second call fails here once the
                    // delegate has left EMPTY.
                    if (deferred.delegate != DeferredProvider.EMPTY) {
                        throw new IllegalStateException("provide() can be called only once.");
                    }
                    ProviderHandler handler;
                    // The handler is read and nulled in the same locked block that installs the
                    // delegate, so it is taken only once.
                    synchronized (deferred) {
                        handler = deferred.handler;
                        deferred.handler = null;
                        deferred.delegate = provider;
                    }
                    // The handler runs after the lock is released, so its callback does not run
                    // while holding the monitor of deferred.
                    handler.handle(provider);
                    return;
                }
            case 16:
                {
                    LazyProviderSet providerSet = (LazyProviderSet) target;
                    ValueProvider provider = (ValueProvider) payload;
                    synchronized (providerSet) {
                        // While values is null the provider is queued without being called. Once
                        // values exists, get() runs right away, still under the lock.
                        if (providerSet.values == null) {
                            providerSet.providers.add(provider);
                        } else {
                            providerSet.values.add(provider.get());
                        }
                    }
                    return;
                }
            case 18:
                {
                    PriorityThreadFactory factory = (PriorityThreadFactory) target;
                    Runnable command = (Runnable) payload;
                    // Priority and StrictMode policy apply to the calling thread, so this must run
                    // on the thread that then runs the command. A null policy leaves the thread's
                    // current policy in place.
                    android.os.Process.setThreadPriority(factory.priority);
                    StrictMode.ThreadPolicy threadPolicy = factory.threadPolicy;
                    if (threadPolicy != null) {
                        StrictMode.setThreadPolicy(threadPolicy);
                    }
                    command.run();
                    return;
                }
            case 19:
                {
                    Callable callable = (Callable) target;
                    com.google.android.material.datepicker.n_2 completer = (com.google.android.material.datepicker.n_2) payload;
                    try {
                        Object result = callable.call();
                        ScheduledResultFuture future = (ScheduledResultFuture) completer.r;
                        // A null result is stored as NULL_VALUE so that it differs from the null
                        // that means "not yet set".
                        Object value = result == null ? ResolvableFutureBase.NULL_VALUE : result;
                        // The compare-and-set only succeeds from null, so a future that is already
                        // completed keeps its value and this result is dropped.
                        if (ResolvableFutureBase.ATOMIC_HELPER.compareAndSetValue(future, null, value)) {
                            ResolvableFutureBase.complete(future);
                        }
                    } catch (Exception e) {
                        // Any Exception from call goes to completer.u. Errors are not caught here.
                        completer.u(e);
                    }
                    return;
                }
            case 20:
                {
                    ForcedSendTask task = (ForcedSendTask) target;
                    CountDownLatch latch = (CountDownLatch) payload;
                    try {
                        TransportHandle transport = task.transport;
                        // Uploads for this transport always go at HIGHEST priority.
                        SendPriority priority = SendPriority.HIGHEST;
                        if (transport instanceof TransportHandle) {
                            TransportContextInfo context = transport.context.withPriority(priority);
                            TransportRuntimeHolder.getInstance().uploader.upload(context, 1);
                        } else if (Log.isLoggable(LogTags.tag("ForcedSender"), 5)) {
                            String.format("Expected instance of `TransportImpl`, got `%s`.", transport);
                        }
                    } catch (SQLException e) {}
                    latch.countDown();
                    return;
                }
            case 21:
                {
                    Intent intent = (Intent) payload;
                    e1_2.a(intent);
                    return;
                }
            case 22:
                {
                    ValueSupplier supplier = (ValueSupplier) target;
                    CompletionSource source = (CompletionSource) payload;
                    try {
                        source.setResult(supplier.compute());
                    } catch (Exception e) {
                        source.setException(e);
                    }
                    return;
                }
            case 23:
                {
                    BackupProvider provider = (BackupProvider) target;
                    SelectBackProviderDialog dialog = (SelectBackProviderDialog) payload;
                    ProviderLiveData.of(provider).observe(dialog, new BackupProviderObserver(dialog, provider, 0));
                    return;
                }
            case 24:
                SelectRestoreFileDialogViewModel.loadRestoreFiles((BackupProvider) target, (SelectRestoreFileDialogViewModel) payload);
                return;
            case 25:
                {
                    PreferencesRepository repository = (PreferencesRepository) target;
                    UserPreferences newPrefs = (UserPreferences) payload;
                    PreferencesDao dao = (PreferencesDao) repository.dao;
                    ((DatabaseHandle) dao.database).assertNotSuspendingTransaction();
                    ((DatabaseHandle) dao.database).beginTransaction();
                    try {
                        ((InsertAdapter) dao.insertAdapter).insert(newPrefs);
                        ((DatabaseHandle) dao.database).setTransactionSuccessful();
                    } finally {
                        ((DatabaseHandle) dao.database).endTransaction();
                    }
                    return;
                }
            case 26:
                {
                    EditNoteDialog dialog = (EditNoteDialog) target;
                    TimeEntry entry = (TimeEntry) payload;
                    BaseRelativeBinding binding = dialog.requireBinding();
                    String note = entry.note;
                    // Puts the cursor at the end of the existing note.
                    int position = note != null ? note.length() : 0;
                    binding.noteInput.setSelection(position);
                    return;
                }
            // Kinds 4 and 17, and any kind with no case above, end up here.
            default:
                {
                    ValueHandler.handle(payload);
                    return;
                }
        }
    }
}
