package app.ui2;

import android.database.Cursor;

import app.data.DatabaseHolder;
import app.db.RowMapperBase;

import com.google.android.gms.internal.auth.m_2;

import java.util.HashMap;

/**
 * Reads uuidM, uuidL and a lastChanged stamp into entries keyed by stamp. A stamp already taken is
 * raised by one until it is free, and the entry is marked changed, so two rows at 100 become 100
 * and 101.
 */
public final class LastChangedRowReader extends RowMapperBase {
    public final int kind;
    public final DatabaseHolder owner;

    public LastChangedRowReader(int kind, DatabaseHolder owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void populate(m_2 reader, HashMap map) {
        Cursor cursor = (Cursor) reader.q;
        LastChangedEntry entry = new LastChangedEntry(cursor.getLong(0), cursor.getLong(1), cursor.getLong(2));
        while (map.containsKey(entry.lastChanged)) {
            entry.lastChanged++;
            entry.changed = true;
        }
        map.put(entry.lastChanged, entry);
    }
}
