/*
 * Maps one cursor row to an NfcBadgeLink. writeValue looks up each named column and caches its
 * position in the fields. parseValue then reads those positions to fill a new link: a user id,
 * badge and owner UUIDs each rebuilt from two columns, a local flag, a row state and a
 * last-changed time. parseValue relies on writeValue having run first for the same cursor layout.
 */
package app.db;

import app.maps.MapSupport;
import app.model2.NfcBadgeLink;
import app.sort.Checks;

import com.google.android.gms.internal.auth.m_2;

import cursors.CursorColumns;

import java.util.UUID;

public final class BadgeRowMapper extends MapSupport {
    /**
     * Column positions stay 0 until writeValue sets them. Each UUID takes its M column as the most
     * significant 64 bits and its L column as the least, the order java.util.UUID's two-long
     * constructor expects.
     */
    public int badgeUuidLColumn;
    public int badgeUuidMColumn;
    public int localColumn;
    public int lastChangedColumn;
    public int ownerUuidMColumn;
    public int ownerUuidLColumn;
    public int rowStateColumn;
    public int userIdColumn;

    @Override
    public final NfcBadgeLink parseValue(m_2 cursorReader) {
        NfcBadgeLink nfcBadgeLink = new NfcBadgeLink();
        nfcBadgeLink.userId = cursorReader.g(this.userIdColumn);
        nfcBadgeLink.syncState = 2;
        nfcBadgeLink.badgeUuid = new UUID(cursorReader.i(this.badgeUuidMColumn), cursorReader.i(this.badgeUuidLColumn));
        nfcBadgeLink.ownerUuid = new UUID(cursorReader.i(this.ownerUuidMColumn), cursorReader.i(this.ownerUuidLColumn));
        nfcBadgeLink.setLocal(cursorReader.b(this.localColumn, true));
        int rowState = cursorReader.g(this.rowStateColumn);
        // rowState indexes Checks.rowStateValues(), and an out-of-range stored value throws.
        nfcBadgeLink.setRowState(Checks.rowStateValues()[rowState]);
        nfcBadgeLink.setLastChanged(cursorReader.i(this.lastChangedColumn));
        nfcBadgeLink.syncState = 1;
        return nfcBadgeLink;
    }

    @Override
    public final int writeValue(m_2 cursorReader) {
        CursorColumns cursorColumns = cursorReader.d();
        this.userIdColumn = cursorColumns.indexOf("userId");
        this.badgeUuidMColumn = cursorColumns.indexOf("badgeUuidM");
        this.badgeUuidLColumn = cursorColumns.indexOf("badgeUuidL");
        this.ownerUuidMColumn = cursorColumns.indexOf("ownerUuidM");
        this.ownerUuidLColumn = cursorColumns.indexOf("ownerUuidL");
        this.localColumn = cursorColumns.indexOf("local");
        this.rowStateColumn = cursorColumns.indexOf("rowState");
        this.lastChangedColumn = cursorColumns.indexOf("lastChanged");
        // The 8 matches the eight names that columns() lists and that this method resolves.
        return 8;
    }

    /**
     * Builds a new array on each call, so a caller can change the result without affecting later
     * calls.
     */
    public final String[] columns() {
        return new String[]{"userId", "badgeUuidM", "badgeUuidL", "ownerUuidM", "ownerUuidL", "local", "rowState", "lastChanged"};
    }
}
