/*
 * Suspend lambda launched by DismissedRepository.dismiss that writes one Dismissed snapshot to the
 * database. create and invoke make a fresh instance with the same repository and record for each
 * run. invokeSuspend first rethrows any failure passed in as the result, then inserts through the
 * DAO's insert adapter inside an explicit transaction.
 */
package app.billing;

import androidx.room.RoomDatabase;
import unnamed.DismissedDao;
import app.model3.Dismissed;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DismissedSaveAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DismissedRepository repository;
    public final Dismissed dismissed;

    public DismissedSaveAction(DismissedRepository dismissedRepository, Dismissed dismissed, Continuation continuation) {
        super(2, continuation);
        this.repository = dismissedRepository;
        this.dismissed = dismissed;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        return new DismissedSaveAction(this.repository, this.dismissed, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DismissedSaveAction) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        DismissedDao dao = this.repository.dao;
        ((RoomDatabase) dao.database).assertNotSuspendingTransaction();
        ((RoomDatabase) dao.database).beginTransaction();
        try {
            // endTransaction in finally rolls the insert back if it throws before
            // setTransactionSuccessful, and the exception then ends the launched coroutine. The
            // in-memory map already holds the new record either way.
            dao.insertAdapter.insert(this.dismissed);
            ((RoomDatabase) dao.database).setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            ((RoomDatabase) dao.database).endTransaction();
        }
    }
}
