/*
 * Runs one parameterised Room query against the store's database and turns the first row's id and
 * text columns into an AbsenceType. The query object is taken from Room's pool and given back
 * however the read ends.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.data.adjustment.AdjustmentStoreImpl;
import app.jiffy.helpers.JiffyHelpers;
import app.model3.AbsenceType;

import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Reads the absence type with the given id, or null; re-run by the flow of DatabaseTask case 6
 * whenever absence_types changes.
 */
public final class AbsenceDaoQuery implements Callable<AbsenceType> {
    public final AdjustmentStoreImpl dao;
    public final UUID typeId;
    public final byte kind;

    public AbsenceDaoQuery(AdjustmentStoreImpl dao, UUID typeId, byte kind) {
        this.dao = dao;
        this.typeId = typeId;
        this.kind = kind;
    }

    @Override
    public AbsenceType call() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM absence_types where id=?", 1);
        // The id is bound as text made by formatUuid, so it matches only rows whose id column
        // holds the same text.
        query.bindString(1, JiffyHelpers.formatUuid(typeId));
        try (Cursor cursor = DBUtil.query(dao.database, query, false, null)) {
            // No row with this id gives null, not an exception.
            if (!cursor.moveToFirst()) {
                return null;
            }
            int idIndex = cursor.getColumnIndexOrThrow("id");
            int textIndex = cursor.getColumnIndexOrThrow("text");
            // A NULL column becomes a Java null before parsing or construction. Only the first row
            // is read; any further rows are ignored.
            return new AbsenceType(JiffyHelpers.parseUuid(cursor.isNull(idIndex) ? null : cursor.getString(idIndex)),
                    cursor.isNull(textIndex) ? null : cursor.getString(textIndex));
        } finally {
            // Returns the query to Room's shared pool; this runs after try-with-resources has
            // closed the cursor.
            query.release();
        }
    }
}
