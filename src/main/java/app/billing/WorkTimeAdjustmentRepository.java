/*
 * Owns the work time adjustment DAO for WorkTimeService and keeps the summary cache in step with
 * it. invalidateIfChanged asks the cache to invalidate from the item's day and schedule, but only
 * when ChangeChecker reports the item as changed. The cache is resolved lazily through
 * DaoProvider.TIME_PROVIDER on first use. deleteAll empties the table in one transaction.
 */
package app.billing;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.data.adjustment.WorkTimeAdjustmentDao;
import app.model3.WorkTimeAdjustment;
import graphics.ChangeChecker;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class WorkTimeAdjustmentRepository {
    public final WorkTimeAdjustmentDao dao;
    public final Lazy cache$delegate;

    public WorkTimeAdjustmentRepository(WorkTimeAdjustmentDao workTimeAdjustmentDao) {
        Intrinsics.checkNotNullParameter(workTimeAdjustmentDao, "workTimeAdjustmentDao");
        this.dao = workTimeAdjustmentDao;
        this.cache$delegate = LazyKt.lazy(DaoProvider.TIME_PROVIDER);
    }

    public final void invalidateIfChanged(WorkTimeAdjustment item) {
        if (ChangeChecker.isChanged(item, this.dao)) {
            ((SummaryCacheRepository) this.cache$delegate.getValue()).invalidateFrom(item.dayId, item.schedule);
        }
    }

    public final void deleteAll() {
        WorkTimeAdjustmentDao dao = this.dao;
        RoomDatabase database = dao.database;
        database.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction and released in finally, so it
        // returns to the DAO even when the delete throws. Cached summaries are not invalidated
        // here.
        SharedSQLiteStatement deleteAllStatement = dao.deleteAllQuery;
        SupportSQLiteStatement statement = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(statement);
        }
    }
}
