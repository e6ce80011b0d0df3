/*
 * Reads database rows through a Cursor in one of two modes chosen by kind: kind 0 builds WorkDay
 * records, any other kind builds NfcBadgeLink records. writeValue must run first on a result to
 * look up column positions by name into the index fields, and parseValue then reads one row per
 * call with them. The two modes share the same index fields but fill them with different columns.
 */
package unnamed;

import android.database.Cursor;

import app.maps.MapSupport;
import app.model2.NfcBadgeLink;
import app.model2.WorkDay;
import com.google.android.gms.internal.auth.m_2;
import cursors.CursorColumns;

import java.util.UUID;

public final class WorkTimeAdapter extends MapSupport {

    /**
     * The work time column names, matching the names writeValue looks up for kind 0.
     */
    public static final String[] COLUMNS = {
            "userid", "groupId", "uuidM", "uuidL",
            "weekday", "worktime", "local", "rowState", "lastChanged"};
    
    public int uuidMIndex;
    public int uuidLIndex;
    public int groupIdIndex;
    public int weekdayIndex;
    public int worktimeIndex;
    public int localIndex;
    public int rowStateIndex;
    public int lastChangedIndex;
    /**
     * 0 selects the work time mode; every other value selects the badge link mode.
     */
    public final byte kind;

    public WorkTimeAdapter(final byte kind) {
        this.kind = kind;
    }
    
    @Override
    public final Object parseValue(final m_2 resultHolder) {
        switch (this.kind) {
            case 0:
                final Cursor cursor = (Cursor)resultHolder.q;
                // The UUID is rebuilt from its most and least significant halves, stored as two
                // long columns.
                final UUID uuid = new UUID(cursor.getLong(this.uuidMIndex), cursor.getLong(this.uuidLIndex));
                final WorkDay workTimeRecord = new WorkDay(uuid, cursor.getInt(this.weekdayIndex), cursor.getLong(this.worktimeIndex));
                workTimeRecord.index = cursor.getInt(this.groupIdIndex);
                workTimeRecord.setLocal(resultHolder.b(this.localIndex, true));
                // The stored row state is an index into StringUtils.values(2); a value outside
                // that array throws ArrayIndexOutOfBoundsException.
                workTimeRecord.setRowState(StringUtils.values(2)[cursor.getInt(this.rowStateIndex)]);
                workTimeRecord.setLastChanged(cursor.getLong(this.lastChangedIndex));
                workTimeRecord.syncState = 1;
                return workTimeRecord;
            default:
                return this.readAlternateRow(resultHolder);
        }
    }
    
    @Override
    public final int writeValue(final m_2 resultHolder) {
        switch (this.kind) {
            case 0:
                final CursorColumns mapResult = resultHolder.d();
                this.uuidMIndex = mapResult.indexOf("uuidM");
                this.uuidLIndex = mapResult.indexOf("uuidL");
                this.groupIdIndex = mapResult.indexOf("groupId");
                // The user id column is looked up but not read
                mapResult.indexOf("userid");
                this.weekdayIndex = mapResult.indexOf("weekday");
                this.worktimeIndex = mapResult.indexOf("worktime");
                this.localIndex = mapResult.indexOf("local");
                this.rowStateIndex = mapResult.indexOf("rowState");
                this.lastChangedIndex = mapResult.indexOf("lastChanged");
                // The return value is the number of column names looked up, 9 here and 8 in the
                // badge mode.
                return 9;
            default:
                final CursorColumns mapResult2 = resultHolder.d();
                // In this mode uuidMIndex holds the userId column and the next four fields hold
                // the badge and owner UUID halves, in the order readAlternateRow reads them.
                this.uuidMIndex = mapResult2.indexOf("userId");
                this.uuidLIndex = mapResult2.indexOf("badgeUuidM");
                this.groupIdIndex = mapResult2.indexOf("badgeUuidL");
                this.weekdayIndex = mapResult2.indexOf("ownerUuidM");
                this.worktimeIndex = mapResult2.indexOf("ownerUuidL");
                this.localIndex = mapResult2.indexOf("local");
                this.rowStateIndex = mapResult2.indexOf("rowState");
                this.lastChangedIndex = mapResult2.indexOf("lastChanged");
                return 8;
        }
    }
    
    /**
     * Same names and order as looked up by the badge mode of writeValue.
     */
    public final String[] getColumnNames() {
        return new String[]{"userId", "badgeUuidM", "badgeUuidL", "ownerUuidM", "ownerUuidL", "local", "rowState", "lastChanged"};
    }
    
    /**
     * Relies on the index fields as set by the badge mode of writeValue.
     */
    public final NfcBadgeLink readAlternateRow(final m_2 resultHolder) {
        final NfcBadgeLink alternateWorkTimeRecord = new NfcBadgeLink();
        final Cursor cursor = (Cursor)resultHolder.q;
        alternateWorkTimeRecord.userId = cursor.getInt(this.uuidMIndex);
        alternateWorkTimeRecord.syncState = 2;
        alternateWorkTimeRecord.badgeUuid = new UUID(cursor.getLong(this.uuidLIndex), cursor.getLong(this.groupIdIndex));
        alternateWorkTimeRecord.ownerUuid = new UUID(cursor.getLong(this.weekdayIndex), cursor.getLong(this.worktimeIndex));
        alternateWorkTimeRecord.setLocal(resultHolder.b(this.localIndex, true));
        alternateWorkTimeRecord.setRowState(StringUtils.values(2)[cursor.getInt(this.rowStateIndex)]);
        alternateWorkTimeRecord.setLastChanged(cursor.getLong(this.lastChangedIndex));
        alternateWorkTimeRecord.syncState = 1;
        return alternateWorkTimeRecord;
    }
}
