/*
 * Prepares and binds the INSERT statement that writes one DayStart row into day_start. The
 * conflict policy comes from the variant given at construction: 0 replaces a conflicting row, and
 * anything else aborts.
 */
package app.data.adjustment;

import app.jiffy.helpers.JiffyHelpers;
import app.model3.DayStart;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DayStartInsertAdapter extends EntityInsertionAdapter {
  public final int variant;

  public final DayStartDao dao;

  public DayStartInsertAdapter(DayStartDao dao, RoomDatabase database, int arg) {
    super(database);
    this.variant = arg;
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    switch (variant) {
      case 0:
        return "INSERT OR REPLACE INTO `day_start` (`dayId`,`startOfDay`,`zoneOffset`,`zoneId`,`lastChanged`) VALUES (?,?,?,?,?)";
      default:
        return "INSERT OR ABORT INTO `day_start` (`dayId`,`startOfDay`,`zoneOffset`,`zoneId`,`lastChanged`) VALUES (?,?,?,?,?)";
    }
  }

  @Override
  public void bind(SupportSQLiteStatement statement, Object object) {
    // The generic bind casts its argument, so any object other than a DayStart throws
    // ClassCastException.
    bind(statement, (DayStart)object);
  }

  public void bind(SupportSQLiteStatement statement, DayStart value) {
    // Positions 1 to 5 must match the column list in createQuery. dayId is converted through
    // JiffyHelpers.dayIdValue.
    statement.bindLong(1, JiffyHelpers.dayIdValue(value.dayId));
    statement.bindLong(2, value.startOfDay);
    statement.bindLong(3, (long) value.zoneOffset);
    // A null zoneId is written as SQL NULL. The other four values are always bound as integers.
    if (value.zoneId == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, value.zoneId);
    }
    statement.bindLong(5, value.lastChanged);
  }
}
