/*
 * Maps one result row into a shared HashMap, with the behaviour fixed by variant. Variants 0 and 1
 * run identical code: a TimeEntryKey built from three row values is stored under its time id. That
 * id is bumped past ids already in the map and flagged as renumbered. Any other variant reads the
 * "name" and "value" columns into a Surroundings with syncState 1, keyed by name.
 */
package app.ui2;

import android.database.Cursor;

import cursors.CursorColumns;
import app.db.RowMapperBase;
import app.model2.Surroundings;

import java.util.HashMap;

public final class ContentRowLoader extends RowMapperBase {

    public final int variant;

    public final Object captured;

    public ContentRowLoader(int variant, Object captured) {
        this.variant = variant;
        this.captured = captured;
    }

    @Override
    public final void populate(com.google.android.gms.internal.auth.m_2 row, HashMap map) {
        switch (this.variant) {
            case 0: {
                TimeEntryKey entryKey = new TimeEntryKey(row.i(0), row.i(1), row.i(2));
                // Move the id forward until it no longer collides with an existing key
                while (map.containsKey(entryKey.timeId)) {
                    // E.g. with ids 5 and 6 already present, an entry read with id 5 is stored as
                    // 7 and marked renumbered.
                    entryKey.timeId += 1L;
                    entryKey.renumbered = true;
                }
                map.put(entryKey.timeId, entryKey);
                return;
            }
            case 1: {
                TimeEntryKey entryKey = new TimeEntryKey(row.i(0), row.i(1), row.i(2));
                while (map.containsKey(entryKey.timeId)) {
                    entryKey.timeId += 1L;
                    entryKey.renumbered = true;
                }
                map.put(entryKey.timeId, entryKey);
                return;
            }
            default: {
                CursorColumns columns = row.d();
                int nameIndex = columns.indexOf("name");
                String name = ((Cursor) row.q).getString(nameIndex);
                int valueIndex = columns.indexOf("value");
                String value = ((Cursor) row.q).getString(valueIndex);
                Surroundings surroundings = new Surroundings();
                surroundings.name = name;
                surroundings.active = value;
                surroundings.syncState = 1;
                // Unlike the time id branches, a repeated name overwrites the earlier entry.
                map.put(name, surroundings);
                return;
            }
        }
    }
}
