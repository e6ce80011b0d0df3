package app.ui2;

import app.async.AsyncRunner;
import app.compat.EnumNames;
import app.db.ListRowMapper;
import app.functions.Block;
import app.functions.Function2;
import app.internal.Preconditions;
import app.jobs.CancellableJob;
import app.jobs.ScopeJob;
import app.util.Log2;
import eventloop.CoroutineScope;
import eventloop.DispatcherRegistry;
import eventloop.MainDispatcher;

public abstract class AppScope {

    public static ScopeJob scope;
    public static final ListRowMapper lock = new ListRowMapper();

    /**
     * Launches act in recipient's scope on the main dispatcher; neither the scope nor the context
     * may be null.
     */
    public static void runOnDispatcher(CoroutineScope recipient, Function2 act) {
        int coroutineFlags = 1;
        kotlinx.coroutines.scheduling.d_2 dispatchers = DispatcherRegistry.DEFAULT;
        MainDispatcher scopeContext = kotlinx.coroutines.internal.o_2.a;
        Preconditions.checkNotNull(recipient, "<this>");
        Preconditions.checkNotNull(scopeContext, "context");
        EnumNames.checkArgumentNotNull(coroutineFlags, "start");
        AsyncRunner.launch(recipient, scopeContext, coroutineFlags, act);
    }

    /**
     * Any Throwable, errors included, is logged and swallowed, so callers never see a failure.
     */
    public static final void runSafely(Block action) {
        try {
            action.invoke();
        } catch (Throwable e) {
            Log2.errorWithThrowable("safecall", "Could not run the block", e);
        }
    }

    /**
     * This can be called when no scope is set; afterwards scope is always null.
     */
    public static final void clearScope() {
        CancellableJob scopeCtx = scope;
        if (scopeCtx != null) {
            scopeCtx.cancel(1);
        }
        scope = null;
    }
}
