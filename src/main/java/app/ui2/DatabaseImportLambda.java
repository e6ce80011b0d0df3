/*
 * Copies rows from an older SQLite database into the app's repositories, with one source table for
 * each variant. Variant 0 reads the live rows of jiffy_compensation and saves each one as a
 * BalanceAdjustment. Any other variant reads the live rows of jiffy_override_worktimes, turns each
 * timestamp into a day in the row's own zone, inserts a WorkTimeAdjustment and invalidates the
 * summary cache from that day. invoke only runs migrate and returns Unit. The cursor is closed
 * whether the loop finishes or throws.
 */
package app.ui2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sybemex.jiffy.data.AdjustmentType;

import java.util.Calendar;
import java.util.TimeZone;

import api.client.SettingsHelper;
import app.billing.BalanceAdjustmentRepository;
import app.billing.SummaryCacheRepository;
import app.billing.WorkTimeAdjustmentRepository;
import app.di.AppContainer;
import app.model2.DayId;
import app.model3.BalanceAdjustment;
import app.model3.WorkTimeAdjustment;
import app.util.Log2;
import checks.Preconditions;
import app.time.Clock;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.io.CloseableKt;

public final class DatabaseImportLambda extends Lambda implements Function0 {
    public final int variant;
    public final EntryMigrator migrator;
    public final SQLiteDatabase database;

    public DatabaseImportLambda(EntryMigrator entryMigrator, SQLiteDatabase sQLiteDatabase, int i) {
        super(0);
        this.variant = i;
        this.migrator = entryMigrator;
        this.database = sQLiteDatabase;
    }

    public final void migrate() {
        int variant = this.variant;
        SQLiteDatabase db = this.database;
        EntryMigrator entryMigrator = this.migrator;
        switch (variant) {
            case 0:
                {
                    entryMigrator.getClass();
                    Preconditions.checkNotNullParameter(db, "db");
                    AppContainer appContainer = AppContainer.INSTANCE;
                    BalanceAdjustmentRepository summary = AppContainer.getSummary();
                    // rowState = 0 limits the query to those rows, and the column order in the
                    // select fixes the indexes read below.
                    Cursor cursor = db.rawQuery("Select dayInUTC,  type, adjustment, lastChanged from jiffy_compensation where rowState = 0",
                            null);
                    if (cursor != null) {
                        try {
                            while (cursor.moveToNext()) {
                                // The stored millis become a calendar through Clock and then a
                                // DayId.
                                DayId dayId = SettingsHelper.toDateValue(Clock.calendarOf(cursor.getLong(0)));
                                int type = cursor.getInt(1);
                                long adjustment = cursor.getLong(2);
                                long lastChanged = cursor.getLong(3);
                                // type is used as an index into AdjustmentType.values(), so a
                                // stored value outside that range throws; the cursor is closed and
                                // the exception propagates, ending the import.
                                summary.save(new BalanceAdjustment(dayId, 1, adjustment, AdjustmentType.values()[type], null, lastChanged));
                            }
                        } catch (Throwable th) {
                            try {
                                throw th;
                            } finally {
                                CloseableKt.closeFinally(cursor, th);
                            }
                        }
                        CloseableKt.closeFinally(cursor, null);
                    }
                    return;
                }
            default:
                {
                    entryMigrator.getClass();
                    Preconditions.checkNotNullParameter(db, "db");
                    AppContainer appContainer = AppContainer.INSTANCE;
                    WorkTimeAdjustmentRepository archive = AppContainer.getArchive();
                    Cursor rawQuery = db.rawQuery("Select UTC, zoneOffset, zoneName, worktime, lastChanged from jiffy_override_worktimes where rowState = 0",
                            null);
                    if (rawQuery != null) {
                        try {
                            while (rawQuery.moveToNext()) {
                                long utcMillis = rawQuery.getLong(0);
                                // The day is taken in the row's own zone name, so a UTC instant
                                // late in the day can fall on the next local date;
                                // TimeZone.getTimeZone falls back to GMT for an unknown name.
                                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(rawQuery.getString(2)));
                                calendar.setTimeInMillis(utcMillis);
                                DayId dateValue = SettingsHelper.toDateValue(calendar);
                                // The work time is read as an int and widened to long.
                                long worktime = rawQuery.getInt(3);
                                long lastChanged = rawQuery.getLong(4);
                                try {
                                    WorkTimeAdjustment workTimeAdjustment = new WorkTimeAdjustment(1, worktime, lastChanged, dateValue, null);
                                    archive.getClass();
                                    // Cache invalidation follows the insert, so a failing insert
                                    // skips the invalidation for that row.
                                    archive.dao.insertOrAbort(workTimeAdjustment);
                                    ((SummaryCacheRepository) archive.cache$delegate.getValue()).invalidateFrom(dateValue, 1);
                                } catch (Throwable th) {
                                    String date = calendar.getTime().toString();
                                    Preconditions.checkNotNullExpressionValue(date, "date.time.toString()");
                                    Log2.info("date", date);
                                    Log2.info("ms", String.valueOf(calendar.getTimeInMillis()));
                                }
                            }
                        } catch (Throwable th2) {
                            try {
                                throw th2;
                            } finally {
                                CloseableKt.closeFinally(rawQuery, th2);
                            }
                        }
                        CloseableKt.closeFinally(rawQuery, null);
                    }
                    return;
                }
        }
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // Both branches run migrate, which does its own switch on the variant.
        switch (this.variant) {
            case 0:
                migrate();
                return unit;
            default:
                migrate();
                return unit;
        }
    }
}
