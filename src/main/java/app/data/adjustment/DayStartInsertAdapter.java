package app.data.adjustment;

import app.jiffy.helpers.JiffyHelpers;
import app.model3.DayStart;
import q2.f0_2;
import q2.k_2;
import u2.h_2;

public final class DayStartInsertAdapter extends k_2 {
  public final int variant;

  public final DayStartDao dao;

  public DayStartInsertAdapter(DayStartDao dao, f0_2 database, int arg) {
    super(database, 1);
    this.variant = arg;
    this.dao = dao;
  }

  @Override
  public String n() {
    // Variant 0 replaces a row that clashes on a unique key; any other value makes a clashing
    // insert fail instead.
    switch (variant) {
      case 0:
        return "INSERT OR REPLACE INTO `day_start` (`dayId`,`startOfDay`,`zoneOffset`,`zoneId`,`lastChanged`) VALUES (?,?,?,?,?)";
      default:
        return "INSERT OR ABORT INTO `day_start` (`dayId`,`startOfDay`,`zoneOffset`,`zoneId`,`lastChanged`) VALUES (?,?,?,?,?)";
    }
  }

  @Override
  public void u(h_2 statement, Object object) {
    bind(statement, (DayStart)object);
  }

  /**
   * Binds placeholders 1 to 5 in the column order of the SQL above, and a null zoneId becomes SQL
   * NULL.
   */
  public void bind(h_2 statement, DayStart value) {
    statement.t(1, JiffyHelpers.dayIdValue(value.dayId));
    statement.t(2, value.startOfDay);
    statement.t(3, (long) value.zoneOffset);
    if (value.zoneId == null) {
      statement.J(4);
    } else {
      statement.K(value.zoneId, 4);
    }
    statement.t(5, value.lastChanged);
  }
}
