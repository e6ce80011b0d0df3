/*
 * Maps one cursor row to an NfcBadge that starts with an empty links list. writeValue caches the
 * position of each of the seven named columns. parseValue reads those positions to set the user
 * id, the UUID rebuilt from uuidM and uuidL, the name, the local flag, the row state and the
 * last-changed time. writeValue must run first for the cursor layout.
 */
package app.db;

import android.database.Cursor;

import app.maps.MapSupport;
import app.model2.NfcBadge;
import app.sort.Checks;

import com.google.android.gms.internal.auth.m_2;

import cursors.CursorColumns;

import java.util.ArrayList;
import java.util.UUID;

public final class GroupRowMapper extends MapSupport {
    public int lastChangedColumn;
    public int localColumn;
    public int nameColumn;
    public int rowStateColumn;
    public int userIdColumn;
    public int uuidLColumn;
    public int uuidMColumn;
    /**
     * Returns a new array holding the same seven names that writeValue resolves.
     */
    public final String[] columns() {
        return new String[]{"userId", "uuidM", "uuidL", "name", "local", "rowState", "lastChanged"};
    }

    @Override
    public final NfcBadge parseValue(m_2 cursorReader) {
        NfcBadge nfcBadge = new NfcBadge();
        // The links list starts empty, and nothing in this mapper adds to it.
        nfcBadge.links = new ArrayList();
        nfcBadge.userId = cursorReader.g(this.userIdColumn);
        nfcBadge.syncState = 2;
        nfcBadge.setUuid(new UUID(cursorReader.i(this.uuidMColumn), cursorReader.i(this.uuidLColumn)));
        nfcBadge.name = ((Cursor) cursorReader.q).getString(this.nameColumn);
        nfcBadge.setLocal(cursorReader.b(this.localColumn, true));
        int rowState = cursorReader.g(this.rowStateColumn);
        // rowState indexes Checks.rowStateValues(), and an out-of-range stored value throws.
        nfcBadge.setRowState(Checks.rowStateValues()[rowState]);
        nfcBadge.setLastChanged(cursorReader.i(this.lastChangedColumn));
        nfcBadge.syncState = 1;
        return nfcBadge;
    }

    @Override
    public final int writeValue(m_2 cursorReader) {
        CursorColumns cursorColumns = cursorReader.d();
        this.userIdColumn = cursorColumns.indexOf("userId");
        this.uuidMColumn = cursorColumns.indexOf("uuidM");
        this.uuidLColumn = cursorColumns.indexOf("uuidL");
        this.nameColumn = cursorColumns.indexOf("name");
        this.localColumn = cursorColumns.indexOf("local");
        this.rowStateColumn = cursorColumns.indexOf("rowState");
        this.lastChangedColumn = cursorColumns.indexOf("lastChanged");
        // 7 is the count of positions resolved above and equals columns().length.
        return 7;
    }
}
