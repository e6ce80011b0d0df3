/*
 * A single Runnable whose byte kind, fixed at construction, picks one of many small deferred
 * actions in run(). The target and arg fields carry the objects that branch casts and uses, so
 * each kind needs its own pair of types. The branches cover foreground-work constraint tracking,
 * draining a sequential queue, finishing a RecyclerView swipe, billing timeouts and results, API
 * client connection and sign-in results, and task continuations. Kinds 9 and 24 can post the same
 * instance again instead of finishing, and kinds 11 and 14 rewrite arg while they run. toString
 * reads that state back for kind 14.
 */
package unnamed;

import app.store.BillingResult;
import crash.CrashReporter;
import location.internal.DirectExecutor;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.IBinder;
import android.os.IInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.RuntimeExecutionException;
import com.sybemex.jiffy.data.repositories.PurchaseException;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.logging.Level;

/**
 * kind and target never change after construction, while arg and swipeDir stay mutable so reposted
 * or redispatched instances can carry their progress with them.
 */
public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run() and the format in toString(); values 0 to 28 have their own
     * cases, and any other value runs the continuation-chaining default branch.
     */
    public final byte kind;
    public final Object target;
    /**
     * Kind 11 replaces arg with each next task and kind 14 stores the running task here, clearing
     * it afterwards so toString can tell running from idle.
     */
    public Object arg;
    /**
     * Read only by kind 9, which passes it unchanged to the swipe callback.
     */
    public int swipeDir;

    /**
     * The third parameter is the swipe direction that kind 9 hands to the swipe callback.
     */
    public DispatchTask(ItemTouchController controller, RecoverAnimation animation, int swipeDir) {
        kind = 9;
        target = controller;
        arg = animation;
        this.swipeDir = swipeDir;
    }

    /** Starts tracking the constraints of a foreground work spec once its worker is known. */
    private final void trackForegroundWork() {
        // Only kind 16 calls this; target is the ForegroundDispatcher and arg the work spec id
        // string.
        WorkProcessor processor = ((ForegroundDispatcher) target).workManager.processor;
        String workSpecId = (String) arg;
        Object lock = processor.lock;
        WorkSpec workSpec;
        // The worker lookup holds only the processor's lock, and the constraint update below holds
        // only the dispatcher's lock, so the two locks are never held together here.
        synchronized (lock) {
            // Foreground workers are checked first and enqueued workers only as a fallback, so an
            // id present in both resolves to the foreground entry.
            WorkerRunner runner = (WorkerRunner) processor.foregroundWorkers.get(workSpecId);
            if (runner == null) {
                runner = (WorkerRunner) processor.enqueuedWorkers.get(workSpecId);
            }
            if (runner != null) {
                workSpec = runner.workSpec;
            } else {
                workSpec = null;
            }
        }
        // A missing worker (null spec) and a spec without constraints both end here without any
        // change to the dispatcher.
        if (workSpec != null && workSpec.hasConstraints()) {
            synchronized (((ForegroundDispatcher) target).lock) {
                ((ForegroundDispatcher) target).workSpecsById.put(WorkSpecIds.idOf(workSpec), workSpec);
                ((ForegroundDispatcher) target).trackedWorkSpecs.add(workSpec);
                ForegroundDispatcher dispatcher = (ForegroundDispatcher) target;
                // The tracker receives the whole tracked collection each time, not just the spec
                // just added.
                dispatcher.constraintsTracker.replace(dispatcher.trackedWorkSpecs);
            }
        }
    }

    /** Runs queued tasks until the queue is empty, restoring the interrupt status at the end. */
    public final void drainQueue() {
        // Makes sure the RUNNING claim and the runCount increment happen once per call, on the
        // first pass through the lock, not once per task.
        boolean started = false;
        boolean interrupted = false;
        try {
            while (true) {
                synchronized (((SequentialExecutor) target).queue) {
                    if (!started) {
                        SequentialExecutor executor = (SequentialExecutor) target;
                        // 4 is the state toString prints as RUNNING; if a worker already holds it,
                        // this call returns without touching the queue.
                        if (executor.runState == 4) {
                            return;
                        }
                        executor.runCount += 1L;
                        executor.runState = 4;
                        started = true;
                    }
                    // Polling and resetting runState to 1 (printed as IDLE) share one hold of the
                    // queue lock, so once the lock is released the state never reads running while
                    // this worker has found the queue empty.
                    if ((arg = (Runnable) ((SequentialExecutor) target).queue.poll()) == null) {
                        ((SequentialExecutor) target).runState = 1;
                        return;
                    }
                }
                // Thread.interrupted() clears the flag before each task so one task's interrupt
                // does not reach the next; the OR remembers any interrupt so the finally block
                // restores it once.
                interrupted |= Thread.interrupted();
                try {
                    ((Runnable) arg).run();
                } catch (RuntimeException e) {
                    SequentialExecutor.log.log(Level.SEVERE, "Exception while executing runnable " + (Runnable) arg, e);
                } finally {
                    // Without this, toString would keep reporting a finished task as running.
                    arg = null;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                {
                    // Kind 0: target is the callback and arg the future; a future that can report
                    // its failure directly skips get() altogether.
                    BillingOverrideCallback callback = (BillingOverrideCallback) target;
                    Future future = (PendingResult) arg;
                    if (future instanceof FailureAwareFuture) {
                        Throwable failure = ((FailureAwareFuture) future).tryGetFailure();
                        if (failure != null) {
                            callback.onFailure(failure);
                            return;
                        }
                    }
                    Object value;
                    try {
                        // An unfinished future becomes an IllegalStateException, which the generic
                        // catch below sends to onFailure.
                        if (!future.isDone()) {
                            String message = AppPreferences.formatMessage("Future was expected to be done: %s", future);
                            throw new IllegalStateException(message);
                        }
                        // Waits uninterruptibly, re-asserting the interrupt afterwards.
                        boolean interrupted = false;
                        try {
                            while (true) {
                                try {
                                    value = future.get();
                                    break;
                                } catch (InterruptedException e) {
                                    interrupted = true;
                                }
                            }
                        } finally {
                            if (interrupted) {
                                Thread.currentThread().interrupt();
                            }
                        }
                    } catch (ExecutionException e) {
                        callback.onFailure(e.getCause());
                        return;
                    } catch (Throwable e) {
                        callback.onFailure(e);
                        return;
                    }
                    Integer override = (Integer) value;
                    int overrideValue = override;
                    BillingEventLogger logger = callback.logger;
                    // A positive override, e.g. 3, builds a result from that value, logs it with
                    // event code 93 and the callback's event type, then passes it to
                    // resultListener; 0 or a negative value runs the fallback instead.
                    if (overrideValue > 0) {
                        byte eventType = callback.eventType;
                        BillingResult result = BillingResults.create("Billing override value was set by a license tester.", override);
                        logger.log(93, eventType, result);
                        callback.resultListener.accept(result);
                    } else {
                        callback.fallback.run();
                    }
                    return;
                }
            case 1:
                {
                    // Kind 1: the menu's callback hears of the mode change first, whether or not
                    // the popup can be shown afterwards.
                    OverflowPopup popup = (OverflowPopup) arg;
                    MenuPresenter presenter = (MenuPresenter) target;
                    MenuModel menu = presenter.menu;
                    if (menu != null) {
                        MenuCallback callback = menu.callback;
                        if (callback != null) {
                            callback.onMenuModeChange(menu);
                        }
                    }
                    View menuView = (View) presenter.menuView;
                    // The popup is shown only while the presenter's menu view is attached to a
                    // window, i.e. has a window token.
                    if (menuView != null && menuView.getWindowToken() != null) {
                        // If tryShow fails, the popup is shown explicitly at offset 0,0 only when
                        // it has an anchor; with no anchor overflowPopup is left as it was.
                        if (!popup.tryShow()) {
                            if (popup.anchorView != null) {
                                popup.show(0, 0, false, false);
                                presenter.overflowPopup = popup;
                            }
                        } else {
                            presenter.overflowPopup = popup;
                        }
                    }
                    // Cleared on every path, including when the view is detached and nothing is
                    // shown.
                    presenter.pendingOpenRunnable = null;
                    return;
                }
            case 2:
                ((RecreationCallbacks) arg).recreatingToken = target;
                return;
            case 3:
                ((Application) arg).unregisterActivityLifecycleCallbacks((RecreationCallbacks) target);
                return;
            case 4:
                {
                    // Kind 4: target is a token and arg an activity-thread object; the stop method
                    // is called reflectively, preferring the variant that also takes a reason
                    // string.
                    Object token = target;
                    Object activityThread = arg;
                    try {
                        Method method = Recreator.stopWithReasonMethod;
                        if (method != null) {
                            method.invoke(activityThread, new Object[]{token, Boolean.FALSE, "AppCompat recreation"});
                        } else {
                            Recreator.stopMethod.invoke(activityThread, new Object[]{token, Boolean.FALSE});
                        }
                        return;
                    } catch (RuntimeException e2) {
                        // Only a plain RuntimeException (not a subclass) whose message starts with
                        // "Unable to stop" is rethrown; every other failure, reflective ones
                        // included, is swallowed.
                        if (e2.getClass() == RuntimeException.class && e2.getMessage() != null && e2.getMessage().startsWith("Unable to stop")) {
                            throw e2;
                        }
                        return;
                    } catch (Throwable ignored) {
                        return;
                    }
                }
            case 5:
                {
                    // Kind 5: the typeface goes to whatever the ref currently holds and is dropped
                    // if the ref has been cleared to null.
                    ObjectRef ref = (ObjectRef) arg;
                    Typeface typeface = (Typeface) target;
                    TypefaceTarget typefaceTarget = (TypefaceTarget) ref.value;
                    if (typefaceTarget != null) {
                        typefaceTarget.applyTypeface(typeface);
                    }
                    return;
                }
            case 6:
                ((ResultHandler) target).handle((ResultData) arg);
                return;
            case 7:
                {
                    WorkLogger.get();
                    int tag = WorkScheduler.TAG;
                    // Kind 7: the single spec in arg is scheduled through the target scheduler's
                    // delegate as a one-element array.
                    WorkSpec[] workSpecs = {(WorkSpec) arg};
                    ((WorkScheduler) target).delegate.schedule(workSpecs);
                    return;
                }
            case 8:
                ((OffsetListener) arg).applyUpdate((PendingUpdate) target);
                return;
            case 9:
                {
                    // Kind 9: nothing is reported when the recycler view is gone, fails its D
                    // check, or the animation was overridden.
                    RecoverAnimation animation = (RecoverAnimation) arg;
                    ItemTouchController controller = (ItemTouchController) target;
                    RecyclerView recyclerView = controller.recyclerView;
                    if (recyclerView != null && recyclerView.D && !animation.overridden) {
                        RecyclerItemHolder holder = animation.viewHolder;
                        RecyclerView owner = holder.ownerView;
                        // A holder without an owner counts as -1, as does a J result of -1, and
                        // either ends the task without a swipe report or a repost.
                        if ((owner == null ? -1 : owner.J(holder)) != -1) {
                            ItemAnimation itemAnimator = controller.recyclerView.getItemAnimator();
                            // The task reposts itself while the item animator is running or while
                            // any recover animation has not ended. Once all of them have ended and
                            // the animator is idle, it reports the swipe.
                            if (itemAnimator == null || !itemAnimator.isRunning()) {
                                ArrayList animations = controller.recoverAnimations;
                                int size = animations.size();
                                int index = 0;
                                // With three recover animations where the second has not ended,
                                // the loop breaks at index 1 and falls through to the repost; with
                                // all three ended, index reaches 3 and onSwiped runs.
                                while (true) {
                                    if (index >= size) {
                                        controller.callback.onSwiped(animation.viewHolder, swipeDir);
                                        return;
                                    }
                                    if (!((RecoverAnimation) animations.get(index)).ended) {
                                        break;
                                    }
                                    index++;
                                }
                            }
                            // Retry once other animations have settled.
                            controller.recyclerView.post(this);
                        }
                    }
                    return;
                }
            case 10:
                // Kind 10: the continuation in arg is resumed with a failure wrapping the
                // exception held in target.
                FontLoader.intercept((Continuation) arg).resumeWith(FailureCause.of((Exception) target));
                return;
            case 11:
                {
                    // Kind 11: a task's exception goes to the handler and does not stop the loop;
                    // a null from nextTask ends this run without redispatching.
                    BoundedDispatcher bounded = (BoundedDispatcher) target;
                    TaskDispatcher dispatcher = bounded.dispatcher;
                    int count = 0;
                    // After 16 tasks, hand the worker back if the dispatcher needs to dispatch.
                    do {
                        try {
                            ((Runnable) arg).run();
                        } catch (Throwable th) {
                            ParcelWriter.handleException(EmptyContext.INSTANCE, th);
                        }
                        Runnable runnable = bounded.nextTask();
                        if (runnable == null) {
                            return;
                        }
                        arg = runnable;
                    } while (++count < 16 || !dispatcher.needsDispatch());
                    // On exit arg already holds the next task, which has not run yet; e.g. after
                    // the 16th task count is 16, and if a dispatch is needed, this same instance
                    // is dispatched and starts with that task.
                    dispatcher.dispatch(bounded, this);
                    return;
                }
            case 12:
                ((ValueConsumer) arg).accept(target);
                return;
            case 13:
                ((OffsetListener) target).applyChange((StateChange) arg);
                return;
            case 14:
                // If an Error escapes drainQueue, runState is reset to 1 under the queue lock;
                // otherwise it would stay 4, which makes drainQueue return at once.
                try {
                    drainQueue();
                    return;
                } catch (Error e) {
                    synchronized (((SequentialExecutor) target).queue) {
                        ((SequentialExecutor) target).runState = 1;
                    }
                    throw e;
                }
            case 15:
                // Kind 15: scheduleNext runs under the queue's lock in a finally block, so the
                // next entry is scheduled even when target throws.
                try {
                    ((Runnable) target).run();
                } finally {
                    synchronized (((SerialQueue) arg).lock) {
                        ((SerialQueue) arg).scheduleNext();
                    }
                }
                return;
            case 16:
                trackForegroundWork();
                return;
            case 17:
                // Kind 17 does nothing once target's future holds a Cancellation; a null
                // ForegroundInfo becomes an IllegalStateException that the catch below sets on
                // that future.
                if (!(((ForegroundStarter) target).future.value instanceof Cancellation)) {
                    try {
                        ForegroundInfo info = (ForegroundInfo) ((SettableResult) arg).get();
                        if (info == null) {
                            String message = "Worker was marked important (" + ((ForegroundStarter) target).workSpec.workerClassName
                                    + ") but did not provide ForegroundInfo";
                            throw new IllegalStateException(message);
                        }
                        WorkLogger.get();
                        int tag = ForegroundStarter.TAG;
                        ForegroundStarter starter = (ForegroundStarter) target;
                        SettableResult future = starter.future;
                        ForegroundUpdater updater = starter.foregroundUpdater;
                        Context context = starter.context;
                        UUID id = starter.worker.parameters.id;
                        // The new result goes both to the ForegroundUpdateTask run on the
                        // updater's executor and into target's future via set.
                        SettableResult result = new SettableResult();
                        updater.taskExecutor.execute(new ForegroundUpdateTask(updater, result, id, info, context, (byte) 0));
                        future.set(result);
                    } catch (Throwable e) {
                        ((ForegroundStarter) target).future.setException(e);
                    }
                }
                return;
            case 18:
                // Kind 18: the value of arg's get() is ignored; any throw, from get or startWork,
                // is set on the runner's future as an exception.
                if (!(((WorkerRunner) target).future.value instanceof Cancellation)) {
                    try {
                        ((SettableResult) arg).get();
                        WorkLogger.get();
                        int tag = WorkerRunner.TAG;
                        WorkerRunner runner = (WorkerRunner) target;
                        runner.future.set(runner.worker.startWork());
                    } catch (Throwable e) {
                        ((WorkerRunner) target).future.setException(e);
                    }
                }
                return;
            case 19:
                {
                    // Kind 19: a connection with no handler registered under its key is ignored.
                    ConnectionStatus result = (ConnectionStatus) arg;
                    ClientConnection connection = (ClientConnection) target;
                    ApiClient client = connection.client;
                    ConnectionHandler handler = (ConnectionHandler) connection.manager.connections.get(connection.key);
                    if (handler != null) {
                        if (result.isSuccess()) {
                            connection.ready = true;
                            // Sign-in clients connect here only if kind 21 has already stored an
                            // accessor; otherwise kind 21 connects later because ready is now set,
                            // so whichever of the two runs second makes the connect call.
                            if (client.requiresSignIn()) {
                                if (connection.ready) {
                                    AccountAccessor accessor = connection.accountAccessor;
                                    if (accessor != null) {
                                        client.connect(accessor, connection.scopes);
                                    }
                                }
                            } else {
                                try {
                                    client.connect(null, client.getScopes());
                                } catch (SecurityException e) {
                                    client.disconnect("Failed to get service from broker.");
                                    handler.onFailure(new ConnectionStatus(10, null, null), null);
                                }
                            }
                        } else {
                            handler.onFailure(result, null);
                        }
                    }
                    return;
                }
            case 20:
                {
                    ValueHolder holder = (ValueHolder) arg;
                    ValueSink sink = (ValueSink) target;
                    CompositeHelper value = holder.value;
                    if (value != null) {
                        sink.onValue(value);
                    }
                    return;
                }
            case 21:
                {
                    // Kind 21: every path, including the early return on account failure, ends by
                    // releasing signInClient.
                    SignInCoordinator coordinator = (SignInCoordinator) target;
                    SignInResponse response = (SignInResponse) arg;
                    ConnectionStatus status = response.status;
                    if (status.isSuccess()) {
                        AccountResponse accountResponse = response.accountResponse;
                        Checks.notNull(accountResponse);
                        ConnectionStatus accountStatus = accountResponse.status;
                        if (!accountStatus.isSuccess()) {
                            "Sign-in succeeded with resolve account failure: ".concat(String.valueOf(accountStatus));
                            coordinator.connection.fail(accountStatus);
                            coordinator.signInClient.release();
                            return;
                        }
                        ClientConnection connection = coordinator.connection;
                        IBinder binder = accountResponse.binder;
                        AccountAccessor accessor;
                        // A null binder leaves no accessor, which leads to the status-4 failure
                        // below.
                        if (binder == null) {
                            accessor = null;
                        } else {
                            int version = AccessorStub.VERSION;
                            // A binder in this process returns a local AccountAccessor that is
                            // used directly; otherwise the binder is wrapped in a proxy for that
                            // interface descriptor.
                            IInterface local = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                            if (local instanceof AccountAccessor) {
                                accessor = (AccountAccessor) local;
                            } else {
                                accessor = new AccountAccessorProxy(binder, "com.google.android.gms.common.internal.IAccountAccessor",
                                        (byte) 5);
                            }
                        }
                        Set scopes = coordinator.scopes;
                        // Both accessor and scopes are required; the connect call waits for ready,
                        // which kind 19 sets.
                        if (accessor != null && scopes != null) {
                            connection.accountAccessor = accessor;
                            connection.scopes = scopes;
                            if (connection.ready) {
                                connection.client.connect(accessor, scopes);
                            }
                        } else {
                            connection.fail(new ConnectionStatus(4, null, null));
                        }
                    } else {
                        coordinator.connection.fail(status);
                    }
                    coordinator.signInClient.release();
                    return;
                }
            case 22:
                {
                    // Kind 22 reports the timeout result to the listener after logging it with
                    // codes 24 and 3; kinds 26 and 27 log the same result with 7 and 9.
                    BillingConnection connection = (BillingConnection) arg;
                    ResultListener listener = (ResultListener) target;
                    BillingResult result = BillingResults.timeoutResult;
                    connection.logResult(24, 3, result);
                    listener.onResult(result);
                    return;
                }
            case 23:
                {
                    BillingConnection connection = (BillingConnection) arg;
                    BillingResult result = (BillingResult) target;
                    // Kind 23 passes the result with a null purchase list; when no purchases
                    // listener is set, nothing is delivered.
                    PurchasesUpdatedListener purchasesListener = connection.listenerHolder.purchasesListener;
                    ListenerHolder holder = connection.listenerHolder;
                    if (purchasesListener != null) {
                        holder.purchasesListener.onPurchasesUpdated(result, null);
                    } else {
                        int tag = BillingLog.TAG;
                    }
                    return;
                }
            case 24:
                {
                    ((ServiceHost) arg).prepare();
                    if (ThreadCheck.shouldDefer()) {
                        ((ServiceHost) arg).scheduler().post(this);
                    } else {
                        // scheduledAt is read and zeroed before execute, so a later run that finds
                        // 0 does nothing.
                        int pending = ((DelayedTask) target).scheduledAt != 0L ? 1 : 0;
                        ((DelayedTask) target).scheduledAt = 0L;
                        if (pending != 0) {
                            ((DelayedTask) target).execute();
                        }
                    }
                    return;
                }
            case 25:
                {
                    // Kind 25: a finished or cancelled future is left alone; otherwise it is
                    // cancelled with interruption and the optional timeout callback runs.
                    Future future = (Future) arg;
                    if (!future.isDone() && !future.isCancelled()) {
                        Runnable onTimeout = (Runnable) target;
                        future.cancel(true);
                        int tag = BillingLog.TAG;
                        if (onTimeout != null) {
                            onTimeout.run();
                        }
                    }
                    return;
                }
            case 26:
                {
                    BillingConnection connection = (BillingConnection) arg;
                    ObjectRef ref = (ObjectRef) target;
                    BillingResult result = BillingResults.timeoutResult;
                    connection.logResult(24, 7, result);
                    SequenceIterator emptyIterator = ImmutableSequence.EMPTY_ITERATOR;
                    ArraySequence empty = ArraySequence.EMPTY;
                    ResultContinuation continuation = (ResultContinuation) ref.value;
                    // Response code 0 resumes with an empty sequence; any other code sends the
                    // debug message and an exception to the crash reporter and resumes with a
                    // failure wrapping a PurchaseException.
                    if (result.responseCode == 0) {
                        continuation.resumeWith(empty);
                    } else {
                        CrashReporter.getInstance().log(String.valueOf(result.debugMessage));
                        CrashReporter.getInstance().recordException(new Exception("issue with query product details"));
                        PurchaseException e = new PurchaseException();
                        continuation.resumeWith(new FailureResult(e));
                    }
                    return;
                }
            case 27:
                {
                    BillingConnection connection = (BillingConnection) arg;
                    ProductDetailsListener listener = (ProductDetailsListener) target;
                    BillingResult result = BillingResults.timeoutResult;
                    connection.logResult(24, 9, result);
                    SequenceIterator emptyIterator = ImmutableSequence.EMPTY_ITERATOR;
                    listener.onProductDetails(result, ArraySequence.EMPTY);
                    return;
                }
            case 28:
                // Kind 28: a canceled input cancels the result task; otherwise the continuation's
                // return value becomes its result.
                if (((TaskResult) arg).canceled) {
                    ((ContinuationRunner) target).resultTask.setCanceled();
                } else {
                    Object result;
                    try {
                        result = ((ContinuationRunner) target).continuation.then((TaskResult) arg);
                    } catch (RuntimeExecutionException e) {
                        // An Exception cause is unwrapped so the result task carries it directly;
                        // a non-Exception cause keeps the wrapper.
                        boolean causedByException = e.getCause() instanceof Exception;
                        TaskResult resultTask = ((ContinuationRunner) target).resultTask;
                        if (causedByException) {
                            resultTask.setException((Exception) e.getCause());
                            return;
                        }
                        resultTask.setException(e);
                        return;
                    } catch (Exception e) {
                        ((ContinuationRunner) target).resultTask.setException(e);
                        return;
                    }
                    ((ContinuationRunner) target).resultTask.setResult(result);
                }
                return;
            default:
                {
                    // Default: the continuation returns a further task, and the runner is attached
                    // to it as success, failure and cancellation listener on the immediate
                    // executor.
                    ContinuationRunner runner = (ContinuationRunner) target;
                    TaskResult resultTask = runner.resultTask;
                    TaskResult next;
                    try {
                        next = (TaskResult) runner.continuation.then((TaskResult) arg);
                    } catch (RuntimeExecutionException e) {
                        if (e.getCause() instanceof Exception) {
                            resultTask.setException((Exception) e.getCause());
                            return;
                        }
                        resultTask.setException(e);
                        return;
                    } catch (Exception e) {
                        resultTask.setException(e);
                        return;
                    }
                    // A null next task reaches the runner's onFailure as a NullPointerException.
                    if (next == null) {
                        runner.onFailure(new NullPointerException("Continuation returned null"));
                    } else {
                        DirectExecutor executor = TaskExecutors.IMMEDIATE;
                        next.addOnSuccessListener(executor, runner);
                        next.addOnFailureListener(executor, runner);
                        CancellationListenerEntry entry = new CancellationListenerEntry(executor, (CancellationListener) runner);
                        next.listenerQueue.add(entry);
                        next.flushIfComplete();
                    }
                    return;
                }
        }
    }

    @Override
    public final String toString() {
        // Only kinds 0 and 14 have their own text; every other kind uses Object's default.
        int i = this.kind;
        Object obj = this.target;
        if (i != 0) {
            if (i != 14) {
                return super.toString();
            }
            Runnable runnable = (Runnable) arg;
            String str = "SequentialExecutorWorker{state=";
            // While arg holds a task, the text names it, e.g. "SequentialExecutorWorker{running="
            // followed by the task and "}".
            if (runnable != null) {
                StringBuilder sb = new StringBuilder("SequentialExecutorWorker{running=");
                sb.append(runnable);
                sb.append("}");
                return sb.toString();
            }
            int i2 = ((SequentialExecutor) obj).runState;
            // States map as 1 IDLE, 2 QUEUING, 3 QUEUED, 4 RUNNING, anything else "null"; state 3
            // gives "SequentialExecutorWorker{state=QUEUED}".
            if (i2 == 1) {
                str = str + "IDLE";
            } else if (i2 == 2) {
                str = str + "QUEUING";
            } else if (i2 == 3) {
                str = str + "QUEUED";
            } else if (i2 != 4) {
                str = str + "null";
            } else {
                str = str + "RUNNING";
            }
            return str + "}";
        }
        // For kind 0 a notifier named after this class gets the callback appended as its new tail
        // entry, and the notifier's text is returned.
        ForegroundNotifier foregroundNotifier = new ForegroundNotifier(DispatchTask.class.getSimpleName());
        BillingOverrideCallback callback = (BillingOverrideCallback) obj;
        CompositeHelper compositeHelper = new CompositeHelper();
        ((CompositeHelper) foregroundNotifier.tail).secondary = compositeHelper;
        foregroundNotifier.tail = compositeHelper;
        compositeHelper.primary = callback;
        return foregroundNotifier.toString();
    }

    /**
     * Parameters are stored crosswise: the one named target lands in arg and the one named arg in
     * target, unlike the four-argument constructor.
     */
    public DispatchTask(Object target, Object arg, byte kind) {
        this.kind = kind;
        this.arg = target;
        this.target = arg;
    }

    /**
     * arg stays null, which toString reads as no running task.
     */
    public DispatchTask(SequentialExecutor executor) {
        kind = 14;
        this.target = executor;
    }

    /**
     * Stores target and arg in the fields of the same names, in order.
     */
    public DispatchTask(byte kind, Object target, Object arg, boolean unused) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }
}
