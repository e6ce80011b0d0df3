/*
 * Maps one cursor row to a Project. writeValue resolves and caches the position of each named
 * column. parseValue reads those positions to set the project's id, name, optional color, its own,
 * parent and shared-from UUIDs, archived and local flags, position, pending flag, row state,
 * last-changed time and last-start time. parseValue depends on writeValue having run for the same
 * cursor layout.
 */
package app.db;

import android.database.Cursor;

import app.maps.MapSupport;
import app.model2.Project;
import app.sort.Checks;

import com.google.android.gms.internal.auth.m_2;

import cursors.CursorColumns;

import java.util.UUID;

public final class ListRowMapper extends MapSupport {

    /**
     * Sixteen column names, built once when the class loads.
     */
    public static final String[] columns;
    public int archivedColumn;
    public int colorColumn;
    public int expandedColumn;
    public int lastChangedColumn;
    public int lastStartTimeColumn;
    public int localColumn;
    public int nameColumn;
    public int parentUuidLColumn;
    public int parentUuidMColumn;
    public int rowStateColumn;
    public int sharedFromUuidLColumn;
    public int sharedFromUuidMColumn;
    public int userIdColumn;
    public int uuidLColumn;
    public int uuidMColumn;
    public int worktimeColumn;

    static {
        String[] columnNames = {"userId", "name", "uuidM", "uuidL", "parentUuidM", "parentUuidL", "sharedFromUuidM", "sharedFromUuidL", "color", "archived", "worktime", "local", "expanded", "lastStartTime", "rowState", "lastChanged"};
        columns = columnNames;
    }

    @Override
    public final Object parseValue(m_2 cursorReader) {
        Project project = new Project();
        // The userId column fills localId.
        project.localId = cursorReader.i(this.userIdColumn);
        project.syncState = 2;
        project.setName(((Cursor) cursorReader.q).getString(this.nameColumn));
        int i = this.colorColumn;
        // A NULL color column gives a null color. Any other value is read with Cursor.getInt and
        // boxed, so a project can have no color.
        project.setColor(((Cursor) cursorReader.q).isNull(i) ? null : Integer.valueOf(((Cursor) cursorReader.q).getInt(i)));
        project.setUuid(new UUID(cursorReader.i(this.uuidMColumn), cursorReader.i(this.uuidLColumn)));
        // Each UUID takes its M column as the most significant 64 bits and its L column as the
        // least. The sharedFrom pair fills customerUuid.
        project.parentUuid = new UUID(cursorReader.i(this.parentUuidMColumn), cursorReader.i(this.parentUuidLColumn));
        project.customerUuid = new UUID(cursorReader.i(this.sharedFromUuidMColumn), cursorReader.i(this.sharedFromUuidLColumn));
        project.setArchived(cursorReader.b(this.archivedColumn, false));
        project.setLocal(cursorReader.b(this.localColumn, true));
        // The position comes from the worktime column, and the pending flag below comes from the
        // expanded column.
        project.setPosition(cursorReader.g(this.worktimeColumn));
        project.pending = cursorReader.b(this.expandedColumn, false);
        project.notifyPropertyChanged(42);
        int rowState = cursorReader.g(this.rowStateColumn);
        // rowState indexes Checks.rowStateValues(), and an out-of-range stored value throws.
        project.setRowState(Checks.rowStateValues()[rowState]);
        project.setLastChanged(cursorReader.i(this.lastChangedColumn));
        Long lastStartTime = cursorReader.i(this.lastStartTimeColumn);
        // A null last-start time is stored as Long.MIN_VALUE, so lastUpdated always holds a long,
        // and this sentinel sorts below every real time.
        project.lastUpdated = lastStartTime != null ? lastStartTime.longValue() : Long.MIN_VALUE;
        return project;
    }

    @Override
    public final int writeValue(m_2 cursorReader) {
        CursorColumns cursorColumns = cursorReader.d();
        this.userIdColumn = cursorColumns.indexOf("userId");
        this.nameColumn = cursorColumns.indexOf("name");
        this.uuidMColumn = cursorColumns.indexOf("uuidM");
        this.uuidLColumn = cursorColumns.indexOf("uuidL");
        this.parentUuidMColumn = cursorColumns.indexOf("parentUuidM");
        this.parentUuidLColumn = cursorColumns.indexOf("parentUuidL");
        this.sharedFromUuidMColumn = cursorColumns.indexOf("sharedFromUuidM");
        this.sharedFromUuidLColumn = cursorColumns.indexOf("sharedFromUuidL");
        this.colorColumn = cursorColumns.indexOf("color");
        this.archivedColumn = cursorColumns.indexOf("archived");
        this.localColumn = cursorColumns.indexOf("local");
        this.expandedColumn = cursorColumns.indexOf("expanded");
        this.worktimeColumn = cursorColumns.indexOf("worktime");
        this.rowStateColumn = cursorColumns.indexOf("rowState");
        this.lastChangedColumn = cursorColumns.indexOf("lastChanged");
        this.lastStartTimeColumn = cursorColumns.indexOf("lastStartTime");
        return 18;
    }
}
