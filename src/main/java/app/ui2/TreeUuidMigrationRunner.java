/*
 * Per-row migration step that fills UUID columns and records id-to-UUID links in uuidsById, a map
 * that can be shared between steps. Variant 0 gives each jiffy_time_tree row whose UUID equals
 * SpecialUuids.nilUuid a random one. It stores the tree's UUID under treeId and copies it into
 * ownerUuidM/L of the jiffy_times rows with that projectid. Variant 1 writes a parent UUID looked
 * up by parentId, so it finds only ids already put into the same map, such as by an earlier
 * variant 0 step. Other variants give nfc badges a UUID derived from nfcId.
 */
package app.ui2;

import app.contract.EntryQueryHelper;
import app.db.ValueCollector;
import app.migration.MigrationStep;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class TreeUuidMigrationRunner extends MigrationStep {

    public final int variant;

    public final EntryQueryHelper queryHelper;

    public final Map uuidsById;

    public TreeUuidMigrationRunner(EntryQueryHelper entryQueryHelper, HashMap hashMap, int variant) {
        super(9, 0);
        this.variant = variant;
        this.queryHelper = entryQueryHelper;
        this.uuidsById = hashMap;
    }

    /**
     * Fixes variant to 1; otherwise the same as the three-argument constructor.
     */
    public TreeUuidMigrationRunner(HashMap hashMap, EntryQueryHelper entryQueryHelper) {
        super(9, 0);
        this.variant = 1;
        this.uuidsById = hashMap;
        this.queryHelper = entryQueryHelper;
    }

    @Override
    public final void migrate(com.google.android.gms.internal.auth.m_2 row) {
        switch (this.variant) {
            case 0: {
                long treeId = row.i(0);
                UUID uuid = new UUID(row.i(1), row.i(2));
                if (uuid.equals(SpecialUuids.nilUuid)) {
                    uuid = UUID.randomUUID();
                    ValueCollector values = new ValueCollector();
                    values.add(-5, treeId, "treeId");
                    values.add(-5, uuid.getMostSignificantBits(), "uuidM");
                    values.add(-5, uuid.getLeastSignificantBits(), "uuidL");
                    this.queryHelper.execute("update jiffy_time_tree set uuidM=:uuidM, uuidL=:uuidL where treeId=:treeId", values);
                }
                // Stored even when the UUID was already set, so every tree id read is available to
                // a later parent lookup.
                this.uuidsById.put(treeId, uuid);
                ValueCollector ownerValues = new ValueCollector();
                ownerValues.add(-5, treeId, "timeTreeId");
                ownerValues.add(-5, uuid.getMostSignificantBits(), "ownerUuidM");
                ownerValues.add(-5, uuid.getLeastSignificantBits(), "ownerUuidL");
                // Runs for every tree row, not only those given a new UUID, so owner columns are
                // rewritten from the tree's current UUID each time.
                this.queryHelper.execute("update jiffy_times set ownerUuidM=:ownerUuidM, ownerUuidL=:ownerUuidL where projectid=:timeTreeId;", ownerValues);
                return;
            }
            case 1: {
                long treeId = row.i(0);
                long parentId = row.i(1);
                UUID uuid = new UUID(row.i(2), row.i(3));
                UUID parentUuid = SpecialUuids.nilUuid;
                // parentUuid starts as nilUuid and serves as the value compared here.
                if (uuid.equals(parentUuid)) {
                    UUID knownParent = (UUID) this.uuidsById.get(parentId);
                    if (knownParent != null) {
                        // A parentId missing from the map leaves nilUuid as the parent written.
                        parentUuid = knownParent;
                    }
                    ValueCollector values = new ValueCollector();
                    values.add(-5, treeId, "treeId");
                    values.add(-5, parentUuid.getMostSignificantBits(), "parentUuidM");
                    values.add(-5, parentUuid.getLeastSignificantBits(), "parentUuidL");
                    this.queryHelper.execute("update jiffy_time_tree set parentUuidM=:parentUuidM, parentUuidL=:parentUuidL where treeId=:treeId", values);
                }
                return;
            }
            default: {
                long nfcId = row.i(0);
                UUID uuid = new UUID(row.i(1), row.i(2));
                if (uuid.equals(SpecialUuids.nilUuid)) {
                    // Derived, not random: nfcId 42 gives most significant bits 0 and least
                    // significant bits 42, so one badge id always maps to one UUID.
                    uuid = new UUID(0L, nfcId);
                    ValueCollector values = new ValueCollector();
                    values.add(-5, nfcId, "nfcId");
                    values.add(-5, uuid.getMostSignificantBits(), "uuidM");
                    values.add(-5, uuid.getLeastSignificantBits(), "uuidL");
                    this.queryHelper.execute("update jiffy_nfc_badge set uuidM=:uuidM, uuidL=:uuidL where nfcId=:nfcId", values);
                }
                this.uuidsById.put(nfcId, uuid);
                return;
            }
        }
    }
}
