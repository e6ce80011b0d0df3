/*
 * Stores, removes and clears balance adjustments through the Room DAO and keeps the summary cache
 * in step. After an adjustment is saved or deleted, or ChangeChecker reports it as changed, the
 * summary cache is asked to invalidate from that adjustment's day and schedule. The cache
 * repository is resolved lazily through DaoProvider.BALANCE_PROVIDER on first use, not at
 * construction.
 */
package app.billing;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.data.adjustment.BalanceAdjustmentDao;
import app.model3.BalanceAdjustment;
import graphics.ChangeChecker;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class BalanceAdjustmentRepository {
    public final BalanceAdjustmentDao dao;
    public final Lazy cache$delegate;

    public BalanceAdjustmentRepository(BalanceAdjustmentDao balanceAdjustmentDao) {
        Intrinsics.checkNotNullParameter(balanceAdjustmentDao, "balanceAdjustmentDao");
        this.dao = balanceAdjustmentDao;
        this.cache$delegate = LazyKt.lazy(DaoProvider.BALANCE_PROVIDER);
    }

    public final void invalidateIfChanged(BalanceAdjustment item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Invalidation happens only when ChangeChecker reports the item as changed against the
        // DAO; otherwise the call does nothing.
        if (ChangeChecker.isChanged(item, dao)) {
            ((SummaryCacheRepository) this.cache$delegate.getValue()).invalidateFrom(item.dayId, item.schedule);
        }
    }

    public final void save(BalanceAdjustment balanceAdjustment) {
        Intrinsics.checkNotNullParameter(balanceAdjustment, "balanceAdjustment");
        BalanceAdjustmentDao dao = this.dao;
        RoomDatabase database = dao.database;
        // The write runs synchronously inside an explicit transaction. endTransaction in finally
        // rolls back unless setTransactionSuccessful was reached, and the cache is invalidated
        // only after the insert-or-replace has committed, because an exception skips that last
        // step.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            dao.insertOrReplaceAdapter.insert(balanceAdjustment);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        ((SummaryCacheRepository) this.cache$delegate.getValue()).invalidateFrom(balanceAdjustment.dayId, balanceAdjustment.schedule);
    }

    /** Deletes one adjustment, and the summaries from its day on are computed again. */
    public final void delete(BalanceAdjustment balanceAdjustment) {
        Intrinsics.checkNotNullParameter(balanceAdjustment, "balanceAdjustment");
        RoomDatabase database = dao.database;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            dao.deleteAdapter.delete(balanceAdjustment);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        ((SummaryCacheRepository) this.cache$delegate.getValue()).invalidateFrom(balanceAdjustment.dayId, balanceAdjustment.schedule);
    }

    public final void deleteAll() {
        BalanceAdjustmentDao dao = this.dao;
        RoomDatabase database = dao.database;
        database.assertNotSuspendingTransaction();
        // Clears the whole table with the DAO's shared statement, which is released in finally
        // even when the delete fails. This path leaves the summary cache untouched.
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
