/*
 * Static coroutine helpers: launching a block on the main dispatcher from a given scope, running a
 * block that logs any failure instead of throwing it, and cancelling and dropping a shared
 * CompletableDeferred.
 */
package app.ui2;

import app.db.ListRowMapper;
import app.util.Log2;

import checks.Preconditions;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public abstract class AppScope {

    /**
     * Shared deferred; clearScope cancels it and sets it to null, and it may already be null.
     */
    public static CompletableDeferred scope;
    public static final ListRowMapper lock = new ListRowMapper();

    public static void runOnDispatcher(CoroutineScope recipient, Function2 act) {
        CoroutineContext scopeContext = Dispatchers.getMain();
        Preconditions.checkNotNull(recipient, "<this>");
        Preconditions.checkNotNull(scopeContext, "context");
        // Starts immediately with DEFAULT start and returns without waiting; the returned Job is
        // not kept.
        BuildersKt.launch(recipient, scopeContext, CoroutineStart.DEFAULT, act);
    }

    public static final void runSafely(Function0 action) {
        try {
            action.invoke();
        } catch (Throwable e) {
            Log2.errorWithThrowable("safecall", "Could not run the block", e);
        }
    }

    public static final void clearScope() {
        CompletableDeferred scopeCtx = scope;
        if (scopeCtx != null) {
            scopeCtx.cancel((CancellationException) null);
        }
        // Reset even when there was nothing to cancel, so a second call finds null and does
        // nothing.
        scope = null;
    }
}
