/*
 * Runs one of two reads on the summary_cache table, chosen by the constructor used: the row for
 * one day and schedule flag, or the newest row with a non-negative totalWorkTime for a schedule
 * flag. next receives the database, binds the arguments, maps at most the first row into a
 * SummaryCacheEntry and returns it, or null when no row matches. Any failure escapes unchecked and
 * unwrapped through rethrow.
 */
package unnamed;

public final class SummaryCacheQuery implements NextValueFunction {
    /**
     * 0 for the single-day query and 1 for the latest-row query; next's default branch serves
     * every value other than 0.
     */
    public final byte type;
    public final Object payload;
    /**
     * True for any nonzero constructor argument, then bound as 1 or 0; for example, 5 binds 1 and
     * 0 binds 0.
     */
    public final boolean useSchedule;

    public SummaryCacheQuery(SummaryCacheDao dao, CalendarDate calendarDate, int i) {
        this.type = 0;
        this.payload = calendarDate;
        this.useSchedule = i != 0;
    }

    public SummaryCacheQuery(int i, SummaryCacheDao dao) {
        this.type = 1;
        this.useSchedule = i != 0;
        // The latest-row branch reads nothing from payload.
        this.payload = dao;
    }

    @Override
    public final Object next(Object obj) {
        try {
            byte type = this.type;
            SummaryCacheEntry entry = null;
            Object payload = this.payload;
            int schedule = this.useSchedule ? 1 : 0;
            switch (type) {
                case 0: {
                    CalendarDate date = (CalendarDate) payload;
                    Database database = (Database) obj;
                    // Placeholders are filled by 1-based position: 1 is the day's dayId and 2 is
                    // the schedule flag.
                    Cursor2 statement = database.query("SELECT * FROM summary_cache where  dayId=? and schedule=?");
                    try {
                        statement.bindLong(1, date.dayId);
                        statement.bindLong(2, schedule);
                        // Columns are found by name, so the order in which SELECT * returns them
                        // does not matter.
                        int dayIdColumn = StatementColumns.columnIndex(statement, "dayId");
                        int scheduleColumn = StatementColumns.columnIndex(statement, "schedule");
                        int totalWorkTimeColumn = StatementColumns.columnIndex(statement, "totalWorkTime");
                        int expectedWorkTimeColumn = StatementColumns.columnIndex(statement, "expectedWorkTime");
                        int runningBalanceColumn = StatementColumns.columnIndex(statement, "runningBalance");
                        int lastChangedColumn = StatementColumns.columnIndex(statement, "lastChanged");
                        // Only the first row is read; with no row, entry stays null and null is
                        // returned.
                        if (statement.moveToNext()) {
                            // dayId is read as a long and narrowed to int for CalendarDate.
                            int dayId = (int) statement.getLong(dayIdColumn);
                            CalendarDate day = new CalendarDate(dayId);
                            int scheduleValue = (int) statement.getLong(scheduleColumn);
                            long totalWorkTime = statement.getLong(totalWorkTimeColumn);
                            long expectedWorkTime = statement.getLong(expectedWorkTimeColumn);
                            long runningBalance = statement.getLong(runningBalanceColumn);
                            long lastChanged = statement.getLong(lastChangedColumn);
                            entry = new SummaryCacheEntry(day, scheduleValue, totalWorkTime, expectedWorkTime, runningBalance, lastChanged);
                        }
                    } finally {
                        // Closing in finally releases the statement even when binding or mapping
                        // throws.
                        statement.close();
                    }
                    return entry;
                }
                default: {
                    Database database = (Database) obj;
                    // Descending dayId with limit 1 picks the highest dayId among this schedule's
                    // rows whose totalWorkTime is zero or more; rows with negative totals are
                    // passed over.
                    Cursor2 statement = database.query("SELECT * FROM summary_cache where schedule=? and totalWorkTime>=0 order by dayId DESC limit 1");
                    long scheduleArg = schedule;
                    try {
                        statement.bindLong(1, scheduleArg);
                        int dayIdColumn = StatementColumns.columnIndex(statement, "dayId");
                        int scheduleColumn = StatementColumns.columnIndex(statement, "schedule");
                        int totalWorkTimeColumn = StatementColumns.columnIndex(statement, "totalWorkTime");
                        int expectedWorkTimeColumn = StatementColumns.columnIndex(statement, "expectedWorkTime");
                        int runningBalanceColumn = StatementColumns.columnIndex(statement, "runningBalance");
                        int lastChangedColumn = StatementColumns.columnIndex(statement, "lastChanged");
                        // Same column mapping as the single-day branch; no row gives null.
                        if (statement.moveToNext()) {
                            int dayId = (int) statement.getLong(dayIdColumn);
                            CalendarDate day = new CalendarDate(dayId);
                            int scheduleValue = (int) statement.getLong(scheduleColumn);
                            long totalWorkTime = statement.getLong(totalWorkTimeColumn);
                            long expectedWorkTime = statement.getLong(expectedWorkTimeColumn);
                            long runningBalance = statement.getLong(runningBalanceColumn);
                            long lastChanged = statement.getLong(lastChangedColumn);
                            entry = new SummaryCacheEntry(day, scheduleValue, totalWorkTime, expectedWorkTime, runningBalance, lastChanged);
                        }
                    } finally {
                        statement.close();
                    }
                    return entry;
                }
            }
        } catch (Throwable thrown) {
            // rethrow never returns because it always throws, and the leading throw only lets the
            // compiler see that next ends here. The caught Throwable leaves as itself, not
            // wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no ClassCastException occurs and the original
        // object is thrown.
        throw (T) thrown;
    }
}
