/*
 * Looks up the absences that cover a given day. getAbsences builds a two-parameter Room query on
 * the absences table and runs it as a suspending call through CoroutinesRoom, so the rows reach
 * the caller's continuation rather than coming back as a plain return value.
 */
package app.billing;

import androidx.room.RoomSQLiteQuery;
import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
import app.data.adjustment.AdjustmentStoreImpl;
import app.data.adjustment.AdjustmentStore;
import app.data.adjustment.ScheduleEntityQueryCallable;
import app.model2.DayId;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class AbsenceRepository {

    public final AdjustmentStore absencesDao;

    public final AdjustmentStoreImpl absenceTypesDao;

    public AbsenceRepository(AdjustmentStore absencesDao, AdjustmentStoreImpl absenceTypesDao) {
        Intrinsics.checkNotNullParameter(absencesDao, "absencesDao");
        Intrinsics.checkNotNullParameter(absenceTypesDao, "absenceTypesDao");
        this.absencesDao = absencesDao;
        this.absenceTypesDao = absenceTypesDao;
    }

    public final Object getAbsences(DayId day, Continuation continuation) {
        AdjustmentStoreImpl adjustmentStoreImpl = (AdjustmentStoreImpl) this.absencesDao;
        adjustmentStoreImpl.getClass();
        // Both placeholders get the same day value, so a row matches when it starts on or before
        // the day and ends on or after it: an absence from day 10 to 12 matches day 11 and day 12
        // but not day 13.
        RoomSQLiteQuery queryHandleAcquire = RoomSQLiteQuery.acquire("SELECT * FROM absences where startDayId <= ? and endDayId >= ?", 2);
        adjustmentStoreImpl.converters.getClass();
        Intrinsics.checkNotNullParameter(day, "dayId");
        long j = day.value;
        queryHandleAcquire.bindLong(1, j);
        queryHandleAcquire.bindLong(2, j);
        return CoroutinesRoom.execute(adjustmentStoreImpl.database, false, new CancellationSignal(), new ScheduleEntityQueryCallable(adjustmentStoreImpl, queryHandleAcquire, 2), continuation);
    }
}
