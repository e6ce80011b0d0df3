/*
 * Reads and sets the expected work time for a day. getWorkTime prefers a stored adjustment and
 * otherwise uses the fallback hours for the day's weekday. setWorkTime either removes the
 * adjustment when the new value equals that fallback, or hands a new adjustment to the repository.
 * Cached summaries from that day are invalidated on removal or on a reported change.
 */
package app.billing;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import api.client.SettingsHelper;
import app.data.adjustment.WorkTimeAdjustmentDao;
import app.di.AppContainer;
import app.model2.DayId;
import app.model3.WorkTimeAdjustment;
import java.time.ZonedDateTime;
import java.util.Calendar;
import kotlin.jvm.internal.Intrinsics;
import app.time.Clock;

public final class WorkTimeService {
    public final WorkTimeAdjustmentRepository repo;

    public WorkTimeService(WorkTimeAdjustmentRepository workTimeAdjustmentRepository) {
        Intrinsics.checkNotNullParameter(workTimeAdjustmentRepository, "workTimeAdjustmentRepo");
        this.repo = workTimeAdjustmentRepository;
    }

    public final long getWorkTime(DayId dayId, int schedule) {
        long adjustedWorkTime;
        Intrinsics.checkNotNullParameter(dayId, "dayId");
        WorkTimeAdjustmentRepository repository = this.repo;
        repository.getClass();
        // A stored adjustment for the day and schedule wins. Without one, the weekday from the
        // day's default calendar selects the fallback work hours; Calendar.DAY_OF_WEEK runs from 1
        // for Sunday to 7 for Saturday.
        WorkTimeAdjustment create = repository.dao.create(dayId, schedule);
        if (create != null) {
            adjustedWorkTime = create.newExpectedWorkTime;
        } else {
            adjustedWorkTime = AppContainer.INSTANCE.getFallback().forDay(DayId.getDefaultCalendar(dayId).get(Calendar.DAY_OF_WEEK)).workHours;
        }
        return adjustedWorkTime;
    }

    public final void setWorkTime(ZonedDateTime cal, long workTime) {
        Intrinsics.checkNotNullParameter(cal, "cal");
        DayId dayId = new DayId(cal);
        long defaultWorkTime = AppContainer.INSTANCE.getFallback().forDay(DayId.getDefaultCalendar(dayId).get(Calendar.DAY_OF_WEEK)).workHours;
        DayId previousDay = dayId.previous();
        // Records the day before the edited one under "lastShownCompleteAnimDay".
        SettingsHelper.editor.putInt("lastShownCompleteAnimDay", previousDay.value).apply();

        WorkTimeAdjustmentRepository repository = this.repo;
        // Setting the weekday default again removes the adjustment instead of storing a copy. With
        // a default of 480, a value of 480 deletes the row for this day and schedule 1, while 500
        // builds a new adjustment. Schedule 1 is fixed here, unlike in getWorkTime.
        if (defaultWorkTime == workTime) {
            repository.getClass();
            WorkTimeAdjustmentDao adjustmentDao = repository.dao;
            RoomDatabase database = adjustmentDao.database;
            database.assertNotSuspendingTransaction();
            SupportSQLiteStatement sqlStatement = adjustmentDao.deleteByDayAndScheduleQuery.acquire();
            adjustmentDao.converters.getClass();
            long j = dayId.value;
            sqlStatement.bindLong(1, j);
            int i = 1;
            sqlStatement.bindLong(2, i);
            database.beginTransaction();
            try {
                sqlStatement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
                adjustmentDao.deleteByDayAndScheduleQuery.release(sqlStatement);
            }
            ((SummaryCacheRepository) repository.cache$delegate.getValue()).invalidateFrom(dayId, i);
        } else {
            // The new adjustment is stamped with the current time and handed to
            // invalidateIfChanged, which invalidates the summaries only when ChangeChecker reports
            // a change.
            repository.invalidateIfChanged(new WorkTimeAdjustment(
                    1,
                    workTime,
                    Clock.getMillis(),
                    dayId,
                    (String) null));
        }
    }
}
