/*
 * Click handler that clears the time-entry view model's cache and then prunes stored day starts.
 * It blocks while a coroutine query finds the oldest active time entry. If one exists, that
 * entry's start date becomes an integer date key. The day-start DAO's shared delete statement then
 * runs in a transaction with that key bound.
 */
package app.ui;

import android.view.View;

import com.sybemex.jiffy.preferences.HourlyBalancePreferenceList;

import async.AsyncRunner;
import app.billing.DayStartRepository;
import kotlin.coroutines.EmptyCoroutineContext;
import app.data.adjustment.DayStartDao;
import app.data.query.FindOldestActiveTimeEntry;
import app.data.query.TimeEntryRepository;
import androidx.room.RoomDatabase;
import app.di.AppContainer;
import app.jiffy.util.JiffyUtils;
import app.model3.RoomTimeEntry;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;

public final class BalanceRecalcClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        int defaultValue = HourlyBalancePreferenceList.HourlyBalanceFragment.DEFAULT_VALUE;

        AppContainer container = AppContainer.INSTANCE;
        AppContainer.getTimeEntryViewModel().clearCache();

        TimeEntryRepository repo = AppContainer.getTimeEntryRepo();
        FindOldestActiveTimeEntry query = new FindOldestActiveTimeEntry(repo, null);
        // runBlocking holds the click thread, normally the UI thread, until the query finishes.
        RoomTimeEntry oldest = (RoomTimeEntry) AsyncRunner.runBlocking(
                EmptyCoroutineContext.INSTANCE,
                query
        );

        // drops day starts before the oldest remaining time entry
        if (oldest != null) {
            // Only reached when an active entry exists; otherwise nothing is deleted.
            int dayInt = JiffyUtils.toDateKey(oldest.startTime.toZonedDateTime());

            DayStartRepository repos = AppContainer.getTimeEntry();
            repos.getClass();

            DayStartDao dao = (DayStartDao) repos.dayStartDao;

            RoomDatabase database = dao.database;
            // Room rejects this synchronous path inside a suspending transaction, so the check
            // comes before any statement work.
            database.assertNotSuspendingTransaction();

            SharedSQLiteStatement statement = dao.deleteBeforeQuery;
            // The shared statement must be released in finally so later callers can acquire it
            // again.
            SupportSQLiteStatement sqlStatement = statement.acquire();

            dao.converter.getClass();
            sqlStatement.bindLong(1, dayInt);

            database.beginTransaction();
            try {
                // Without setTransactionSuccessful, endTransaction would roll the delete back.
                sqlStatement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
                statement.release(sqlStatement);
            }
        }
    }
}
