package unnamed;

import android.database.Cursor;

import java.util.HashMap;

public final class CursorEntityMapper extends EntityMapper {

    public final byte kind;

    public CursorEntityMapper(byte kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final void mapRow(ResourceHolder holder, HashMap map) {
        // Kinds 0 and 1 map the same way. Columns 0, 1 and 2 go into Record in that order.
        switch(kind) {
            case 0: {
                final Cursor cursor = (Cursor) holder.cursor;
                Record record = new Record(cursor.getLong(0),
                        cursor.getLong(1),
                        cursor.getLong(2));
                // Colliding lastSyncTime keys are bumped until free, and the record is marked
                // dirty; e.g. two rows at 100 become 100 and 101.
                while (map.containsKey(record.lastSyncTime)) {
                    ++record.lastSyncTime;
                    record.dirty = true;
                }
                map.put(record.lastSyncTime, record);
                return;
            }
            case 1: {
                final Cursor cursor = (Cursor) holder.cursor;
                Record record = new Record(cursor.getLong(0),
                        cursor.getLong(1),
                        cursor.getLong(2));
                while (map.containsKey(record.lastSyncTime)) {
                    ++record.lastSyncTime;
                    record.dirty = true;
                }
                map.put(record.lastSyncTime, record);
                return;
            }
            default: {
                ColumnIndex columns = holder.columnIndex();
                int nameIndex = columns.indexOf("name");
                Cursor cursor = (Cursor) holder.cursor;
                String key = cursor.getString(nameIndex);
                String value = cursor.getString(columns.indexOf("value"));
                Settings settings = new Settings();
                settings.key = key;
                settings.value = value;
                settings.state = 1;
                // A repeated name overwrites the earlier settings entry.
                map.put(key, settings);
                return;
            }
        }
    }

}
