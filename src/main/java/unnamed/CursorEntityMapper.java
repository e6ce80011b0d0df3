/*
 * Adds one object per cursor row to a map, and kind selects the row shape. Kinds 0 and 1 key an
 * IdentifiedRecord by its lastSyncTime. Any other kind stores a Surroundings under its name, with
 * syncState 1.
 */
package unnamed;

import android.database.Cursor;

import app.db.RowMapperBase;
import app.model2.Surroundings;
import com.google.android.gms.internal.auth.m_2;
import cursors.CursorColumns;

import java.util.HashMap;

public final class CursorEntityMapper extends RowMapperBase {

    public final byte kind;

    public CursorEntityMapper(byte kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final void populate(m_2 holder, HashMap map) {
        // Kinds 0 and 1 map the same way. Columns 0, 1 and 2 go into IdentifiedRecord in that order.
        switch(kind) {
            case 0: {
                final Cursor cursor = (Cursor) holder.q;
                IdentifiedRecord record = new IdentifiedRecord(cursor.getLong(0),
                        cursor.getLong(1),
                        cursor.getLong(2));
                // Keeps keys unique by incrementing lastSyncTime until it is free and marking the
                // record dirty. With 100 and 101 already present, a record at 100 is stored at
                // 102.
                while (map.containsKey(record.lastSyncTime)) {
                    ++record.lastSyncTime;
                    record.dirty = true;
                }
                map.put(record.lastSyncTime, record);
                return;
            }
            case 1: {
                final Cursor cursor = (Cursor) holder.q;
                IdentifiedRecord record = new IdentifiedRecord(cursor.getLong(0),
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
                CursorColumns columns = holder.d();
                int nameIndex = columns.indexOf("name");
                Cursor cursor = (Cursor) holder.q;
                // Both columns are looked up by name, so their position in the query does not
                // matter here.
                String key = cursor.getString(nameIndex);
                String value = cursor.getString(columns.indexOf("value"));
                Surroundings settings = new Surroundings();
                settings.name = key;
                settings.active = value;
                settings.syncState = 1;
                // A repeated name replaces the earlier entry, since HashMap.put overwrites an
                // equal key.
                map.put(key, settings);
                return;
            }
        }
    }

}
