/*
 * Maps rows with id and text columns to AbsenceType objects as a Callable for a prepared query.
 * Mode 0 returns a list of every row and releases the query once the cursor is closed. Any other
 * mode returns the first row or null and keeps the query, which mode 1 releases in finalize.
 */
package app.data.adjustment;

import android.database.Cursor;

import app.jiffy.helpers.JiffyHelpers;
import app.model3.AbsenceType;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.Callable;
import persistence.Database;
import persistence.QueryHandle;
import trace.ClickableBindings;
import app.maps.MapSupport;

public final class IdTextQueryCallable implements Callable {
    // 0: list of all rows, otherwise the first row only
    public final int mode;
    public final AdjustmentStoreImpl store;
    public final QueryHandle query;

    @Override
    public final Object call() {
        AdjustmentStoreImpl localDb = store;
        QueryHandle stmt = query;
        switch (mode) {
            case 0:
                {
                    Database db = localDb.database;
                    Cursor cursor = ClickableBindings.query(db, stmt);
                    ArrayList result;
                    try {
                        // Column positions are looked up once by name before the loop. A missing
                        // id or text column throws, and finally still closes the cursor and
                        // releases the query.
                        int idIndex = MapSupport.getColumnIndexOrThrow(cursor, "id");
                        int textIndex = MapSupport.getColumnIndexOrThrow(cursor, "text");
                        // The list is sized to the row count, and an empty result gives an empty
                        // list, not null.
                        result = new ArrayList(cursor.getCount());
                        while (cursor.moveToNext()) {
                            UUID id;
                            String idText = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                            id = JiffyHelpers.parseUuid(idText);
                            String text = cursor.isNull(textIndex) ? null : cursor.getString(textIndex);
                            AbsenceType item = new AbsenceType(id, text);
                            result.add(item);
                        }
                    } finally {
                        cursor.close();
                        stmt.release();
                    }
                    return result;
                }
            default:
                {
                    Database db = localDb.database;
                    Cursor cursor = ClickableBindings.query(db, stmt);
                    Object result = null;
                    try {
                        int idIndex = MapSupport.getColumnIndexOrThrow(cursor, "id");
                        int textIndex = MapSupport.getColumnIndexOrThrow(cursor, "text");
                        // Only the first row is read, and when there are no rows result stays
                        // null.
                        if (cursor.moveToFirst()) {
                            UUID id;
                            String idText = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                            id = JiffyHelpers.parseUuid(idText);
                            String text = cursor.isNull(textIndex) ? null : cursor.getString(textIndex);
                            result = new AbsenceType(id, text);
                        }
                    } finally {
                        // Only the cursor is closed here, so the query stays available for another
                        // run.
                        cursor.close();
                    }
                    return result;
                }
        }
    }

    @Override
    public final void finalize() throws Throwable {
        switch (mode) {
            case 1:
                query.release();
                return;
            default:
                super.finalize();
                return;
        }
    }

    public IdTextQueryCallable(AdjustmentStoreImpl store, QueryHandle query, int mode) {
        this.mode = mode;
        this.store = store;
        this.query = query;
    }
}
