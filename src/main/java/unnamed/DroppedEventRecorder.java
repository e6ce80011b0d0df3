/*
 * Serves three callback roles, reading the primary, secondary and amount fields differently in
 * each method. dispatch gets a RecorderHost from the provider and runs a new recorder through its
 * guard. run schedules work for a transport request at the clock's current time plus amount. apply
 * adds amount to the dropped-event count stored for one log source and reason.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.firebase.inject.Provider;

public final class DroppedEventRecorder implements GuardedWork, DatabaseFunction, DeferredCallback {
    public final Object primary;
    public final Object secondary;
    public final long amount;

    public DroppedEventRecorder(long amount, Object primary, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
        this.amount = amount;
    }

    public DroppedEventRecorder(String logSource, long eventsDroppedCount, LogReason reason) {
        this.primary = logSource;
        this.amount = eventsDroppedCount;
        this.secondary = reason;
    }

    @Override
    public final void dispatch(Provider provider) {
        String str = (String) this.primary;
        LogReason reason = (LogReason) this.secondary;
        RecorderHost host = (RecorderHost) provider.get();
        host.guard.runGuarded(new DroppedEventRecorder(str, this.amount, reason));
    }

    @Override
    public final Object run() {
        UploadCoordinator coordinator = (UploadCoordinator) this.primary;
        TransportRequest transportContext = (TransportRequest) this.secondary;
        WorkScheduler scheduler = (WorkScheduler) coordinator.scheduler;
        // The delay is relative. For example, a clock at 1000 and an amount of 500 schedule the
        // work for 1000 plus 500, which is 1500.
        long i = ((TimeSource) coordinator.clock).now() + this.amount;
        scheduler.getClass();
        scheduler.schedule(new ScheduledWork(i, transportContext));
        return null;
    }

    @Override
    public final Object apply(Object value) {
        String str = (String) this.primary;
        ReasonCode reasonCode = (ReasonCode) this.secondary;
        SQLiteDatabase database = (SQLiteDatabase) value;
        byte i = reasonCode.value;
        // Checks only whether a row exists for this source and reason. The count itself is not
        // read.
        Cursor rawQuery = database.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", new String[]{str, Integer.toString(i)});
        try {
            boolean z = rawQuery.getCount() > 0;
            // The cursor is closed before any write. On failure, the catch block closes it
            // instead.
            rawQuery.close();
            long j = this.amount;
            // The first drop for a pair inserts amount as its count. Later drops add to the stored
            // count, so a count of 5 plus an amount of 3 becomes 8.
            if (!z) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("log_source", str);
                contentValues.put("reason", Integer.valueOf(i));
                contentValues.put("events_dropped_count", Long.valueOf(j));
                database.insert("log_event_dropped", null, contentValues);
            } else {
                database.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + " + j + " WHERE log_source = ? AND reason = ?", new String[]{str, Integer.toString(i)});
            }
            return null;
        } catch (Throwable th) {
            rawQuery.close();
            throw th;
        }
    }
}
