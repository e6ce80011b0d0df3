/*
 * Rewrites each row of jiffy_nfc_link during migration, adding UUID columns looked up in two
 * id-to-UUID maps built beforehand. When a row's time tree id has no UUID, the row is deleted
 * instead.
 */
package unnamed;

import android.database.Cursor;
import app.contract.EntryQueryHelper;
import app.db.ValueCollector;
import app.migration.MigrationStep;
import com.google.android.gms.internal.auth.m_2;

import java.util.HashMap;
import java.util.UUID;

public final class NfcLinkSyncStatement extends MigrationStep {
    /**
     * Keyed by boxed ids; the cursor's long autoboxes to Long, so keys of another type never
     * match.
     */
    public final HashMap timeTreeUuids;

    public final EntryQueryHelper database;

    public final HashMap nfcUuids;

    public NfcLinkSyncStatement(HashMap timeTreeUuids, EntryQueryHelper database, HashMap nfcUuids) {
        super(9, 0);
        this.timeTreeUuids = timeTreeUuids;
        this.database = database;
        this.nfcUuids = nfcUuids;
    }

    /**
     * Copies the UUIDs of an NFC link row, or deletes the link when its time tree is gone.
     */
    @Override
    public final void migrate(m_2 bindingContext) {
        Cursor cursor = (Cursor) bindingContext.q;
        // Column 0 holds the NFC id and column 1 the time tree id; the pair identifies the row in
        // both statements below.
        long id = cursor.getLong(0);
        long timeTreeId = cursor.getLong(1);

        ValueCollector contentValues = new ValueCollector();
        contentValues.put("nfcId", id, -5);
        contentValues.put("timeTreeId", timeTreeId, -5);
        UUID timeTreeUuid = (UUID) this.timeTreeUuids.get(timeTreeId);

        if (timeTreeUuid == null) {
            this.database.executeUpdate("delete from jiffy_nfc_link where nfcId=:nfcId and timeTreeId=:timeTreeId", contentValues);
            return;
        }

        // Every id that reaches this point needs an entry here, since a missing one throws
        // NullPointerException on the next line.
        UUID nfcUuid = (UUID) this.nfcUuids.get(id);
        // Each UUID is stored as two longs, its most and least significant halves, in the M and L
        // columns.
        contentValues.put("nfcUuidM", nfcUuid.getMostSignificantBits(), -5);
        contentValues.put("nfcUuidL", nfcUuid.getLeastSignificantBits(), -5);
        contentValues.put("timeTreeUuidM", timeTreeUuid.getMostSignificantBits(), -5);
        contentValues.put("timeTreeUuidL", timeTreeUuid.getLeastSignificantBits(), -5);
        this.database.executeUpdate("update jiffy_nfc_link set timeTreeUuidM=:timeTreeUuidM, timeTreeUuidL=:timeTreeUuidL, nfcUuidM=:nfcUuidM, nfcUuidL=:nfcUuidL where nfcId=:nfcId and timeTreeId=:timeTreeId", contentValues);
    }
}
