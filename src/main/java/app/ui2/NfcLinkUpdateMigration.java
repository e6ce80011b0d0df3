/*
 * Migration step that rewrites each jiffy_nfc_link row to carry UUIDs. For each row it reads nfcId
 * and timeTreeId. If the time tree has a UUID in timeTreeUuids, it stores both UUIDs split into
 * most and least significant longs. Otherwise it deletes the row.
 */
package app.ui2;

import com.google.android.gms.internal.auth.m_2;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import app.contract.EntryQueryHelper;
import app.db.ValueCollector;
import app.migration.MigrationStep;

public final class NfcLinkUpdateMigration extends MigrationStep {
    /**
     * Looked up with a long that autoboxes to Long, so keys must be Long for a match.
     */
    public final Map timeTreeUuids;

    public final EntryQueryHelper database;

    public final Map nfcUuids;

    public NfcLinkUpdateMigration(HashMap timeTreeUuids, EntryQueryHelper database, HashMap nfcUuids) {
        super(9, 0);
        this.timeTreeUuids = timeTreeUuids;
        this.database = database;
        this.nfcUuids = nfcUuids;

    }

    @Override
    public final void migrate(m_2 reader) {
        // Column 0 holds nfcId and column 1 holds timeTreeId in the row being migrated.
        long nfcId = reader.i(0);
        long timeTreeId = reader.i(1);
        ValueCollector params = new ValueCollector();

        params.add(-5, nfcId, "nfcId");
        params.add(-5, timeTreeId, "timeTreeId");

        // A missing time tree UUID sends the row to the delete branch below.
        UUID timeTreeUuid = (UUID) timeTreeUuids.get(timeTreeId);
        if (timeTreeUuid != null) {
            UUID nfcUuid = (UUID) nfcUuids.get(nfcId);

            // Each UUID is stored as two 64-bit columns, its high half in ...M and its low half in
            // ...L.
            params.add(-5, nfcUuid.getMostSignificantBits(), "nfcUuidM");
            params.add(-5, nfcUuid.getLeastSignificantBits(), "nfcUuidL");
            params.add(-5, timeTreeUuid.getMostSignificantBits(), "timeTreeUuidM");
            params.add(-5, timeTreeUuid.getLeastSignificantBits(), "timeTreeUuidL");

            database.execute("update jiffy_nfc_link set timeTreeUuidM=:timeTreeUuidM, timeTreeUuidL=:timeTreeUuidL, nfcUuidM=:nfcUuidM, nfcUuidL=:nfcUuidL where nfcId=:nfcId and timeTreeId=:timeTreeId", params);
        } else {
            // The params already carry nfcId and timeTreeId, which are the only names this
            // statement uses.
            database.execute("delete from jiffy_nfc_link where nfcId=:nfcId and timeTreeId=:timeTreeId", params);
        }
    }
}
