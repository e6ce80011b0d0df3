/*
 * Migration step run once per cursor row, whose mode picks the table it repairs. Mode 0 gives
 * time-tree rows a UUID and copies it onto their time entries, mode 1 fills missing parent UUIDs
 * on time-tree rows, and any other mode gives NFC badges a UUID built from their id. Mode 0 and
 * the default record id-to-UUID pairs in the shared uuidMap, which mode 1 reads by parent id, so a
 * mode 0 pass over the trees must finish before a mode 1 pass if parents are to resolve.
 */
package unnamed;

import app.ui2.SpecialUuids;
import android.database.Cursor;
import app.contract.EntryQueryHelper;
import app.db.ValueCollector;
import app.migration.MigrationStep;
import com.google.android.gms.internal.auth.m_2;

import java.util.HashMap;
import java.util.UUID;

public final class UuidMigration extends MigrationStep {

    /**
     * Shared id-to-UUID map with boxed Long keys; modes 0 and default fill it and mode 1 reads it,
     * so the key types match across passes.
     */
    public final HashMap uuidMap;
	
	public final EntryQueryHelper database;
    public final byte mode;

	/**
	 * This constructor always builds the parent-repair step, mode 1.
	 */
	public UuidMigration(HashMap uuidMap, EntryQueryHelper database) {
        super(9, 0);
		mode = 1;
        this.uuidMap = uuidMap;
        this.database = database;
	}

    public UuidMigration(EntryQueryHelper database, HashMap uuidMap, byte mode) {
        super(9, 0);
        this.mode = mode;
        this.database = database;
        this.uuidMap = uuidMap;
    }

    @Override
    public void migrate(m_2 resourceHolder) {
        final byte mode = this.mode;
        final HashMap uuidMap = this.uuidMap;
        final EntryQueryHelper database = this.database;
        switch (mode) {
            default: {
                // NFC badges without a UUID get one derived from their id
                final Cursor query = (Cursor) resourceHolder.q;
                final long nfcId = query.getLong(0);
                UUID badgeUuid = new UUID(query.getLong(1), query.getLong(2));
                if (badgeUuid.equals(SpecialUuids.nilUuid)) {
                    // The replacement is derived from the id: badge 42 gets most bits 0 and least
                    // bits 42, so rerunning gives the same UUID.
                    badgeUuid = new UUID(0L, nfcId);
                    final ValueCollector badgeValues = new ValueCollector();
                    badgeValues.put("nfcId", nfcId, -5);
                    badgeValues.put("uuidM", badgeUuid.getMostSignificantBits(), -5);
                    badgeValues.put("uuidL", badgeUuid.getLeastSignificantBits(), -5);
                    database.executeUpdate("update jiffy_nfc_badge set uuidM=:uuidM, uuidL=:uuidL where nfcId=:nfcId", badgeValues);
                }
                // Each badge is mapped, whether its UUID was just written or was already stored.
                uuidMap.put(nfcId, badgeUuid);
                return;
            }
            case 1: {
                // Cursor columns: 0 is the tree id, 1 the parent id, and 2 and 3 the stored parent
                // UUID bits.
                final Cursor query = (Cursor) resourceHolder.q;
                final long treeId = query.getLong(0);
                final long parentId = query.getLong(1);
                UUID parentUuid;
                UUID resolvedUuid = parentUuid = new UUID(query.getLong(2), query.getLong(3));
                if (parentUuid.equals(SpecialUuids.nilUuid)) {
                    // The lookup finds only parents already recorded by a mode 0 pass; with no
                    // entry, the nil UUID is written back as it was.
                    final UUID mappedUuid = (UUID) uuidMap.get(parentId);
                    if (mappedUuid != null) {
                        resolvedUuid = mappedUuid;
                    }
                    final ValueCollector parentValues = new ValueCollector();
                    parentValues.put("treeId", treeId, -5);
                    parentValues.put("parentUuidM", resolvedUuid.getMostSignificantBits(), -5);
                    parentValues.put("parentUuidL", resolvedUuid.getLeastSignificantBits(), -5);
                    database.executeUpdate("update jiffy_time_tree set parentUuidM=:parentUuidM, parentUuidL=:parentUuidL where treeId=:treeId", parentValues);
                }
                return;
            }
            case 0: {
                final Cursor query = (Cursor) resourceHolder.q;
                final long treeId = query.getLong(0);
                UUID treeUuid;
                if (new UUID(query.getLong(1), query.getLong(2)).equals(SpecialUuids.nilUuid)) {
                    // Missing tree UUIDs come from UUID.randomUUID, not from the tree id, so they
                    // cannot be rebuilt from the row.
                    treeUuid = UUID.randomUUID();
                    final ValueCollector treeValues = new ValueCollector();
                    treeValues.put("treeId", treeId, -5);
                    treeValues.put("uuidM", treeUuid.getMostSignificantBits(), -5);
                    treeValues.put("uuidL", treeUuid.getLeastSignificantBits(), -5);
                    database.executeUpdate("update jiffy_time_tree set uuidM=:uuidM, uuidL=:uuidL where treeId=:treeId", treeValues);
                }
                else {
                    treeUuid = new UUID(query.getLong(1), query.getLong(2));
                }
                uuidMap.put(treeId, treeUuid);
                // Time entries are updated for every tree row, even when the tree already had its
                // UUID, so afterwards their owner columns carry the tree's UUID.
                final ValueCollector ownerValues = new ValueCollector();
                ownerValues.put("timeTreeId", treeId, -5);
                ownerValues.put("ownerUuidM", treeUuid.getMostSignificantBits(), -5);
                ownerValues.put("ownerUuidL", treeUuid.getLeastSignificantBits(), -5);
                database.executeUpdate("update jiffy_times set ownerUuidM=:ownerUuidM, ownerUuidL=:ownerUuidL where projectid=:timeTreeId;", ownerValues);
            }
        }
    }
}
