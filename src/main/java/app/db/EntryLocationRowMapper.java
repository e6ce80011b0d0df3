/*
 * Maps one cursor row to a GeoPoint, using the six sync columns that SyncRowBase declares plus
 * five location columns. writeValue caches every column position in the fields. parseValue then
 * reads them to set the point's UUID, row state, local flag, last-changed and last-saved times,
 * its entry UUID, longitude, latitude and accuracy. parseValue must run after writeValue for the
 * same cursor layout.
 */
package app.db;

import android.database.Cursor;

import app.model2.GeoPoint;
import app.sort.Checks;

import com.google.android.gms.internal.auth.m_2;

import cursors.CursorColumns;

import java.util.UUID;

public final class EntryLocationRowMapper extends SyncRowBase {
    /**
     * All 11 column names: indexes 0 to 5 hold the base sync names and 6 to 10 the location names.
     */
    public static final String[] columns2;
    public int accuracyColumn;
    public int entryUuidLColumn;
    public int entryUuidMColumn;
    public int latitudeColumn;
    public int longitudeColumn;

    // Base sync columns followed by the location columns.
    static {
        String[] locationColumns = {"entryUuidM", "entryUuidL", "longitude", "latitude", "accuracy"};
        String[] allColumns = new String[11];
        // The fixed lengths 6 and 5 assume SyncRowBase.columns has at least six names; a shorter
        // array makes arraycopy throw.
        System.arraycopy(SyncRowBase.columns, 0, allColumns, 0, 6);
        System.arraycopy(locationColumns, 0, allColumns, 6, 5);
        columns2 = allColumns;
    }

    @Override
    public final Object parseValue(m_2 cursorReader) {
        GeoPoint geoPoint = new GeoPoint();
        // These starting values are all overwritten by the reads below.
        geoPoint.locationUuid = null;
        geoPoint.latitude = 0.0d;
        geoPoint.longitude = 0.0d;
        geoPoint.accuracy = -1.0f;
        // The UUID takes uuidM as the most significant 64 bits and uuidL as the least.
        geoPoint.setUuid(new UUID(cursorReader.i(this.uuidMColumn), cursorReader.i(this.uuidLColumn)));
        int rowState = cursorReader.g(this.rowStateColumn);
        geoPoint.setRowState(Checks.rowStateValues()[rowState]);
        geoPoint.setLocal(cursorReader.b(this.localColumn, false));
        geoPoint.setLastChanged(cursorReader.i(this.lastChangedColumn));
        geoPoint.lastSaved = cursorReader.i(this.serverTimeStampColumn);
        geoPoint.locationUuid = new UUID(cursorReader.i(this.entryUuidMColumn), cursorReader.i(this.entryUuidLColumn));
        geoPoint.syncState = 2;
        geoPoint.longitude = ((Cursor) cursorReader.q).getDouble(this.longitudeColumn);
        geoPoint.syncState = 2;
        geoPoint.latitude = ((Cursor) cursorReader.q).getDouble(this.latitudeColumn);
        geoPoint.syncState = 2;
        geoPoint.accuracy = ((Cursor) cursorReader.q).getFloat(this.accuracyColumn);
        geoPoint.syncState = 2;
        // A row whose rowState field is 0 after setRowState is rejected with a RuntimeException,
        // so reading that row fails.
        if (geoPoint.rowState == 0) {
            throw new RuntimeException();
        }
        geoPoint.syncState = 1;
        return geoPoint;
    }

    @Override
    public final int writeValue(m_2 cursorReader) {
        CursorColumns cursorColumns = cursorReader.d();
        this.uuidMColumn = cursorColumns.indexOf("uuidM");
        this.uuidLColumn = cursorColumns.indexOf("uuidL");
        this.rowStateColumn = cursorColumns.indexOf("rowState");
        this.localColumn = cursorColumns.indexOf("local");
        this.lastChangedColumn = cursorColumns.indexOf("lastChanged");
        this.serverTimeStampColumn = cursorColumns.indexOf("serverTimeStamp");
        CursorColumns entryColumns = cursorReader.d();
        this.entryUuidMColumn = entryColumns.indexOf("entryUuidM");
        this.entryUuidLColumn = entryColumns.indexOf("entryUuidL");
        this.longitudeColumn = entryColumns.indexOf("longitude");
        this.latitudeColumn = entryColumns.indexOf("latitude");
        this.accuracyColumn = entryColumns.indexOf("accuracy");
        // 11 is the length of columns2, the number of positions resolved above.
        return 11;
    }
}
