/*
 * Prepares one of two day_start selects on the connection that invoke receives. It binds the lower
 * day bound and, when one is set, the upper one. Each row becomes a DayStart in dayId order, and
 * the statement is closed in a finally block whether mapping completes or throws.
 */
package unnamed;

import java.util.ArrayList;

import app.data.adjustment.DayStartDao;
import app.model2.DayId;
import app.model3.DayStart;

/**
 * Reads the day starts from a given day on (up to and including a last day, when one is given),
 * sorted by day (run with the connection of the DAO's database).
 */
public final class DayStartQuery implements kotlin.jvm.functions.Function1 {
    public final DayStartDao dao;
    public final DayId from;
    public final DayId to;
    public final byte variant;

    public DayStartQuery(DayStartDao dao, DayId from, byte variant) {
        this(dao, from, null, variant);
    }

    public DayStartQuery(DayStartDao dao, DayId from, DayId to, byte variant) {
        this.dao = dao;
        this.from = from;
        this.to = to;
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object connection) {
        SqlStatement statement = ((SqlConnection) connection).prepare(to == null
                ? "SELECT * FROM day_start WHERE dayId>=? ORDER BY dayId"
                : "SELECT * FROM day_start WHERE dayId>=? AND dayId<=? ORDER BY dayId");
        try {
            // Parameters are 1-based. The upper bound is parameter 2 and exists only in the
            // two-bound query.
            statement.bindLong(1, from.value);
            if (to != null) {
                statement.bindLong(2, to.value);
            }
            // Column positions are resolved by name once, before stepping, so a missing column
            // throws before any row is read.
            int dayIdIndex = CheckUtil.getColumnIndexOrThrow(statement, "dayId");
            int startOfDayIndex = CheckUtil.getColumnIndexOrThrow(statement, "startOfDay");
            int zoneOffsetIndex = CheckUtil.getColumnIndexOrThrow(statement, "zoneOffset");
            int zoneIdIndex = CheckUtil.getColumnIndexOrThrow(statement, "zoneId");
            int lastChangedIndex = CheckUtil.getColumnIndexOrThrow(statement, "lastChanged");
            ArrayList<DayStart> result = new ArrayList<>();
            while (statement.step()) {
                // A null zone id stays null.
                String zoneId = statement.isNull(zoneIdIndex) ? null : statement.getText(zoneIdIndex);
                // The arguments follow DayStart's order: offset, start of day, last changed, day,
                // zone. The offset and day are narrowed from long to int.
                result.add(new DayStart((int) statement.getLong(zoneOffsetIndex), statement.getLong(startOfDayIndex),
                        statement.getLong(lastChangedIndex), new DayId((int) statement.getLong(dayIdIndex)), zoneId));
            }
            // No matching rows give an empty list, not null.
            return result;
        } finally {
            statement.close();
        }
    }
}
