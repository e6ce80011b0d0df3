package unnamed;

import android.database.Cursor;

import java.util.UUID;

/**
 * Kind 0 reads work-time rows. Any other kind reads badge rows and reuses the same index fields
 * under different meanings.
 */
public final class WorkTimeAdapter extends ColumnListUtil {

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
    public final byte kind;

    public WorkTimeAdapter(final byte kind) {
        this.kind = kind;
    }
    
    @Override
    public final Object readRow(final ResourceHolder resultHolder) {
        switch (this.kind) {
            case 0:
                final Cursor cursor = (Cursor)resultHolder.primary;
                // Each UUID comes from two long columns, the most significant half first.
                final UUID uuid = new UUID(cursor.getLong(this.uuidMIndex), cursor.getLong(this.uuidLIndex));
                final WorkTimeRecord workTimeRecord = new WorkTimeRecord(uuid, cursor.getInt(this.weekdayIndex), cursor.getLong(this.worktimeIndex));
                workTimeRecord.groupId = cursor.getInt(this.groupIdIndex);
                workTimeRecord.setLocal(resultHolder.getBooleanValue(this.localIndex, true));
                // rowState is stored as an ordinal into StringUtils.values(2). A stored value
                // outside that array throws ArrayIndexOutOfBoundsException.
                workTimeRecord.setRowState(StringUtils.values(2)[cursor.getInt(this.rowStateIndex)]);
                workTimeRecord.setLastChanged(cursor.getLong(this.lastChangedIndex));
                workTimeRecord.state = 1;
                return workTimeRecord;
            default:
                return this.readAlternateRow(resultHolder);
        }
    }
    
    @Override
    public final int bindColumns(final ResourceHolder resultHolder) {
        switch (this.kind) {
            case 0:
                final ViewFloatStore mapResult = resultHolder.toMapResult();
                this.uuidMIndex = mapResult.getTagIndex("uuidM");
                this.uuidLIndex = mapResult.getTagIndex("uuidL");
                this.groupIdIndex = mapResult.getTagIndex("groupId");
                // The user id column is looked up but not read
                mapResult.getTagIndex("userid");
                this.weekdayIndex = mapResult.getTagIndex("weekday");
                this.worktimeIndex = mapResult.getTagIndex("worktime");
                this.localIndex = mapResult.getTagIndex("local");
                this.rowStateIndex = mapResult.getTagIndex("rowState");
                this.lastChangedIndex = mapResult.getTagIndex("lastChanged");
                // Returns the number of columns bound: 9, the length of COLUMNS.
                return 9;
            default:
                final ViewFloatStore mapResult2 = resultHolder.toMapResult();
                // Fields are repurposed here: uuidMIndex holds userId, uuidL and groupId hold the
                // badge UUID, weekday and worktime hold the owner UUID. readAlternateRow depends
                // on this exact mapping.
                this.uuidMIndex = mapResult2.getTagIndex("userId");
                this.uuidLIndex = mapResult2.getTagIndex("badgeUuidM");
                this.groupIdIndex = mapResult2.getTagIndex("badgeUuidL");
                this.weekdayIndex = mapResult2.getTagIndex("ownerUuidM");
                this.worktimeIndex = mapResult2.getTagIndex("ownerUuidL");
                this.localIndex = mapResult2.getTagIndex("local");
                this.rowStateIndex = mapResult2.getTagIndex("rowState");
                this.lastChangedIndex = mapResult2.getTagIndex("lastChanged");
                // Returns 8, the length of getColumnNames().
                return 8;
        }
    }
    
    public final String[] getColumnNames() {
        return new String[]{"userId", "badgeUuidM", "badgeUuidL", "ownerUuidM", "ownerUuidL", "local", "rowState", "lastChanged"};
    }
    
    public final AlternateWorkTimeRecord readAlternateRow(final ResourceHolder resultHolder) {
        final AlternateWorkTimeRecord alternateWorkTimeRecord = new AlternateWorkTimeRecord();
        final Cursor cursor = (Cursor)resultHolder.primary;
        alternateWorkTimeRecord.userId = cursor.getInt(this.uuidMIndex);
        alternateWorkTimeRecord.state = 2;
        alternateWorkTimeRecord.badgeUuid = new UUID(cursor.getLong(this.uuidLIndex), cursor.getLong(this.groupIdIndex));
        alternateWorkTimeRecord.ownerUuid = new UUID(cursor.getLong(this.weekdayIndex), cursor.getLong(this.worktimeIndex));
        alternateWorkTimeRecord.setLocal(resultHolder.getBooleanValue(this.localIndex, true));
        alternateWorkTimeRecord.setRowState(StringUtils.values(2)[cursor.getInt(this.rowStateIndex)]);
        alternateWorkTimeRecord.setLastChanged(cursor.getLong(this.lastChangedIndex));
        alternateWorkTimeRecord.state = 1;
        return alternateWorkTimeRecord;
    }
}
