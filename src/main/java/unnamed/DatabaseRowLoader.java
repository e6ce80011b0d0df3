/*
 * Copies rows whose rowState is 0 from one of two SQLite tables into newer storage, with the table
 * chosen by the mode byte given at construction. In mode 0, each jiffy_override_worktimes row
 * becomes a WorkTimeOverride. That override is handed to CoreUtils.performBlocking with a
 * WorkTimeOverrideCall over the adjustment repository's DAO, and its day is then reported to the
 * repository's change notifier. Any other mode turns each jiffy_compensation row into an
 * Adjustment added to the adjustment holder. Each call to get runs the whole copy again and
 * returns the UnitValue singleton.
 */
package unnamed;

import app.time.Clock;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sybemex.jiffy.data.AdjustmentType;

import java.util.Calendar;
import java.util.TimeZone;

public final class DatabaseRowLoader implements ValueSupplier {
  public final SQLiteDatabase database;
  /**
   * Selects the branch in get: 0 reads override work times, and every other value reads
   * compensation rows.
   */
  public final byte mode;

  public DatabaseRowLoader(MigrationTask task, SQLiteDatabase database, byte i) {
    this.mode = i;
    this.database = database;
  }

  @Override
  public final Object get() {
    byte b = mode;
    UnitValue unitValue = UnitValue.INSTANCE;
    SQLiteDatabase db = database;
    switch (b) {
      case 0:
        ServiceLocator serviceLocator = ServiceLocator.instance;
        AdjustmentRepository compensationRepo = ServiceLocator.getAdjustmentRepository();
        // The select order fixes the indexes read below: 0 is the UTC instant in millis, 2 the
        // zone id, 3 the work time and 4 lastChanged.
        Cursor cursor = db.rawQuery("Select UTC, zoneOffset, zoneName, worktime, lastChanged from jiffy_override_worktimes where rowState = 0", null);
        if (cursor != null) {
          try {
            while (cursor.moveToNext()) {
              long utc = cursor.getLong(0);
              // Building the calendar in the row's own zone makes its date fields show the day as
              // seen in that zone, so an instant late in the UTC day can map to the next date in a
              // zone east of UTC.
              Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(cursor.getString(2)));
              calendar.setTimeInMillis(utc);
              CalendarDate toCalendarDate = CalendarUtils.toCalendarDate(calendar);
              long val = cursor.getInt(3);
              long val2 = cursor.getLong(4);
              // Failures are caught per row, so a bad row only logs its date and millisecond value
              // through IndexLogger, and the loop goes on to the next row.
              try {
                WorkTimeOverride workTimeOverride = new WorkTimeOverride(1, val, val2, toCalendarDate, null);
                WorkTimeOverrideDao dao = compensationRepo.dao;
                CoreUtils.performBlocking(dao.database, false, true, new WorkTimeOverrideCall(dao, workTimeOverride, (byte) 1));
                ((DayChangeNotifier) compensationRepo.changeNotifier.getValue()).notifyChanged(toCalendarDate, 1);
              } catch (Throwable e) {
                String calendar2 = calendar.getTime().toString();
                IndexLogger.log("date", calendar2);
                String str = String.valueOf(calendar.getTimeInMillis());
                IndexLogger.log("ms", str);
              }
            }
          } catch (Throwable th) {
            // A failure outside the per-row catch is rethrown after CoreUtils.closeAndSuppress
            // gets the cursor and the original throwable; on normal completion the plain close
            // below runs instead.
            try {
              throw th;
            } finally {
              CoreUtils.closeAndSuppress(cursor, th);
            }
          }
          cursor.close();
        }
        return unitValue;
      default:
        ServiceLocator serviceLocator2 = ServiceLocator.instance;
        AdjustmentHolder compensationHolder = ServiceLocator.getAdjustmentHolder();
        // Columns: 0 is the day in UTC millis, 1 the AdjustmentType ordinal, 2 the adjustment
        // amount and 3 lastChanged.
        Cursor cursor2 = db.rawQuery("Select dayInUTC,  type, adjustment, lastChanged from jiffy_compensation where rowState = 0", null);
        if (cursor2 != null) {
          try {
            while (cursor2.moveToNext()) {
              // Unlike the override branch, the day comes from Clock.calendarOf on the stored
              // millis, with no per-row zone.
              CalendarDate toCalendarDate2 = CalendarUtils.toCalendarDate(Clock.calendarOf(cursor2.getLong(0)));
              int adjustmentType = cursor2.getInt(1);
              long adjustmentTime = cursor2.getLong(2);
              long lastChanged = cursor2.getLong(3);
              // The type column indexes AdjustmentType.values(), so stored numbers must match the
              // enum's declaration order; an out-of-range value throws, which the outer catch
              // closes the cursor for and rethrows.
              compensationHolder.add(new Adjustment(toCalendarDate2, 1, adjustmentTime, AdjustmentType.values()[adjustmentType], null, lastChanged));
            }
          } catch (Throwable th2) {
            try {
              throw th2;
            } finally {
              CoreUtils.closeAndSuppress(cursor2, th2);
            }
          }
          cursor2.close();
        }
        return unitValue;
    }
  }
}
