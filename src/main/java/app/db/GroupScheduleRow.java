/*
 * Maps one cursor row to a WorkDay. writeValue caches the positions of the schedule columns by
 * name. parseValue reads them to build the WorkDay from its UUID, weekday and worktime, then sets
 * the group id as its index, the local flag, the row state and the last-changed time. parseValue
 * needs writeValue to have run for the same cursor layout.
 */
package app.db;

import app.model2.WorkDay;
import app.sort.Checks;

import com.google.android.gms.internal.auth.m_2;

import cursors.CursorColumns;

import java.util.HashMap;
import java.util.UUID;

public final class GroupScheduleRow extends RowMapperBase {
    /**
     * Nine column names. "userid" is lowercase here, unlike the userId columns in the other
     * mappers, and lookups must use this spelling.
     */
    public static final String[] columns = {"userid", "groupId", "uuidM", "uuidL", "weekday", "worktime", "local", "rowState", "lastChanged"};
    public int groupIdColumn;
    public int lastChangedColumn;
    public int localColumn;
    public int rowStateColumn;
    public int uuidLColumn;
    public int uuidMColumn;
    public int weekdayColumn;
    public int worktimeColumn;

    @Override
    public final Object parseValue(m_2 cursorReader) {
        // The UUID takes uuidM as the most significant 64 bits and uuidL as the least.
        WorkDay workDay = new WorkDay(new UUID(cursorReader.i(this.uuidMColumn), cursorReader.i(this.uuidLColumn)), cursorReader.g(this.weekdayColumn), cursorReader.i(this.worktimeColumn));
        workDay.index = cursorReader.g(this.groupIdColumn);
        workDay.setLocal(cursorReader.b(this.localColumn, true));
        int rowState = cursorReader.g(this.rowStateColumn);
        // rowState is used as an index into Checks.rowStateValues(), so a stored value outside that array
        // throws ArrayIndexOutOfBoundsException.
        workDay.setRowState(Checks.rowStateValues()[rowState]);
        workDay.setLastChanged(cursorReader.i(this.lastChangedColumn));
        workDay.syncState = 1;
        return workDay;
    }

    @Override
    public final int writeValue(m_2 cursorReader) {
        CursorColumns cursorColumns = cursorReader.d();
        this.uuidMColumn = cursorColumns.indexOf("uuidM");
        this.uuidLColumn = cursorColumns.indexOf("uuidL");
        this.groupIdColumn = cursorColumns.indexOf("groupId");
        cursorColumns.indexOf("userid");
        this.weekdayColumn = cursorColumns.indexOf("weekday");
        this.worktimeColumn = cursorColumns.indexOf("worktime");
        this.localColumn = cursorColumns.indexOf("local");
        this.rowStateColumn = cursorColumns.indexOf("rowState");
        this.lastChangedColumn = cursorColumns.indexOf("lastChanged");
        // 9 equals columns.length, the number of names looked up above.
        return 9;
    }

    @Override
    public final void populate(m_2 reader, HashMap map) {
    }
}
