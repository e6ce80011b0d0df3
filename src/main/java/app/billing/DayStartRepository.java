/*
 * Keeps one stored start-of-day record per day. saveIfNewer inserts a record and, if the insert is
 * rejected, keeps whichever copy has the later lastChanged. getOrCreateDayStart returns the stored
 * record for a day; when that record is missing, it first backfills every day from the last stored
 * record up to the present. deleteAll empties the table.
 */
package app.billing;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import api.client.SettingsHelper;
import app.data.adjustment.DayStartDao;
import app.data.adjustment.TaskDao;
import app.model2.DayId;
import app.model3.DayStart;
import java.util.Calendar;
import kotlin.jvm.internal.Intrinsics;
import app.time.Clock;

public final class DayStartRepository {
    public final TaskDao dayStartDao;

    public DayStartRepository(TaskDao dayStartDao) {
        Intrinsics.checkNotNullParameter(dayStartDao, "dayStartDao");
        this.dayStartDao = dayStartDao;
    }

    public final void saveIfNewer(DayStart dayStart) {
        TaskDao dao = this.dayStartDao;
        Intrinsics.checkNotNullParameter(dao, "dao");
        try {
            DayStartDao insertDao = (DayStartDao) dao;
            RoomDatabase database = insertDao.database;
            database.assertNotSuspendingTransaction();
            database.beginTransaction();
            try {
                insertDao.insertOrAbortAdapter.insert(dayStart);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } catch (Exception ex) {
            // The insert was rejected; only overwrite when this one is newer.
            DayStartDao dayStartDao = (DayStartDao) dao;
            DayStart item = dayStartDao.findByDayId(dayStart.dayId);
            // A missing stored record counts as lastChanged 0, so any positive timestamp wins.
            // With a stored value of 500, an incoming 700 is written and an incoming 400 is
            // dropped.
            long lastChanged = item != null ? item.lastChanged : 0L;
            if (dayStart.lastChanged > lastChanged) {
                dayStartDao.insert(dayStart);
            }
        }
    }

    public final DayStart getOrCreateDayStart(DayId dayId) {
        TaskDao dayStartDao = this.dayStartDao;
        DayStartDao storedDao = (DayStartDao) dayStartDao;
        DayStart item = storedDao.findByDayId(dayId);
        // On a miss the table is filled forward from the newest stored record. If the table is
        // empty, a record for today's start of day is inserted first so the walk has a starting
        // point.
        if (item == null) {
            Calendar now = Clock.newCalendar();
            java.util.Objects.requireNonNull(now);
            DayStartDao dao = (DayStartDao) dayStartDao;
            DayStart item2 = dao.findLast();
            if (item2 == null) {
                item2 = new DayStart(SettingsHelper.getStartOfDay(Clock.newCalendar()));
                dao.insert(item2);
            }
            // Fill in the missing day starts from the last stored one up to now.
            Calendar iterator = DayStart.toCalendar(item2);
            // Each pass stores the start of the iterator's day with its time zone offset and id,
            // and the current time as lastChanged. It then moves one calendar day forward, since
            // field 5 is Calendar.DATE. The walk begins at the last stored day itself and stops
            // once the iterator is no longer before now.
            while (iterator.before(now)) {
                Calendar startOfDay = SettingsHelper.getStartOfDay(iterator);
                DayId dateVal = SettingsHelper.toDateValue(iterator);
                long timeInMillis = startOfDay.getTimeInMillis();
                int offset = startOfDay.getTimeZone().getOffset(startOfDay.getTimeInMillis());
                String id = startOfDay.getTimeZone().getID();
                Intrinsics.checkNotNullExpressionValue(id, "startOfDay.timeZone.id");
                long now2 = Clock.getMillis();
                storedDao.insert(new DayStart(offset, timeInMillis, now2, dateVal, id));
                iterator.add(5, 1);
            }
            // The day may still be absent, for example when it lies after today. In that case a
            // record built from the day's default calendar is returned without being stored.
            item = storedDao.findByDayId(dayId);
            if (item == null) {
                Calendar defaultCalendar = DayId.getDefaultCalendar(dayId);
                item = new DayStart(defaultCalendar);
            }
        }
        return item;
    }

    public final void deleteAll() {
        DayStartDao dao = (DayStartDao) this.dayStartDao;
        RoomDatabase database = dao.database;
        database.assertNotSuspendingTransaction();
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
