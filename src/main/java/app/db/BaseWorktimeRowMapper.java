/*
 * Turns rows of jiffy_base_worktimes into WorkDay objects in two steps. writeValue looks up each
 * column's index once from the cursor's column set and stores it. parseValue then reads one row
 * per call through those indexes. The index fields are the only state, so a mapper holds one
 * cursor's column layout at a time.
 */
package app.db;

import app.maps.MapSupport;
import app.model2.WorkDay;
import app.sort.Checks;

import com.google.android.gms.internal.auth.m_2;

import cursors.CursorColumns;

import java.util.UUID;

/**
 * Maps jiffy_base_worktimes rows to WorkDay objects. writeValue resolves the column indexes and
 * must run before parseValue.
 */
public final class BaseWorktimeRowMapper extends MapSupport {
    /**
     * writeValue returns this array's length, seven.
     */
    public static final String[] columns = {"uuidM", "uuidL", "weekday", "worktime", "rowState", "lastChanged", "local"};
    public int uuidMColumn;
    public int uuidLColumn;
    public int weekdayColumn;
    public int worktimeColumn;
    public int rowStateColumn;
    public int lastChangedColumn;
    public int localColumn;

    @Override
    public final Object parseValue(m_2 cursorReader) {
        // The uuid is rebuilt from its two long halves, most significant first, matching the uuidM
        // and uuidL that TaskRunnable inserts.
        WorkDay workDay = new WorkDay(new UUID(cursorReader.i(uuidMColumn), cursorReader.i(uuidLColumn)),
                cursorReader.g(weekdayColumn), cursorReader.i(worktimeColumn));
        workDay.setLocal(cursorReader.b(localColumn, true));
        // The stored int indexes the rowState values array, so an out-of-range value throws.
        workDay.rowState = Checks.rowStateValues()[cursorReader.g(rowStateColumn)];
        workDay.lastChanged = cursorReader.i(lastChangedColumn);
        // Set to 1 for every row read here, whatever the stored columns hold.
        workDay.syncState = 1;
        return workDay;
    }

    @Override
    public final int writeValue(m_2 cursorReader) {
        CursorColumns cursorColumns = cursorReader.d();
        uuidMColumn = cursorColumns.indexOf("uuidM");
        uuidLColumn = cursorColumns.indexOf("uuidL");
        weekdayColumn = cursorColumns.indexOf("weekday");
        worktimeColumn = cursorColumns.indexOf("worktime");
        rowStateColumn = cursorColumns.indexOf("rowState");
        lastChangedColumn = cursorColumns.indexOf("lastChanged");
        localColumn = cursorColumns.indexOf("local");
        return columns.length;
    }
}
