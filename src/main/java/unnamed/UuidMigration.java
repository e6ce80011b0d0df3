package unnamed;

import app.ui2.SpecialUuids;
import android.database.Cursor;

import java.util.HashMap;
import java.util.UUID;

public final class UuidMigration extends CoreUtils {

    public final HashMap uuidMap;
	
	public final TypedDelegate database;
    public final byte mode;

	public UuidMigration(HashMap uuidMap, TypedDelegate database) {
		mode = 1;
        this.uuidMap = uuidMap;
        this.database = database;
	}

    public UuidMigration(TypedDelegate database, HashMap uuidMap, byte mode) {
        this.mode = mode;
        this.database = database;
        this.uuidMap = uuidMap;
    }

    @Override
    public void handleRow(ResourceHolder resourceHolder) {
        final byte mode = this.mode;
        final HashMap uuidMap = this.uuidMap;
        final TypedDelegate database = this.database;
        switch (mode) {
            default: {
                // NFC badges without a UUID get one derived from their id
                final Cursor query = (Cursor) resourceHolder.primary;
                final long nfcId = query.getLong(0);
                UUID badgeUuid = new UUID(query.getLong(1), query.getLong(2));
                if (badgeUuid.equals(SpecialUuids.nilUuid)) {
                    badgeUuid = new UUID(0L, nfcId);
                    final ContentValuesBuilder badgeValues = new ContentValuesBuilder((byte) 1);
                    badgeValues.put("nfcId", nfcId, -5);
                    badgeValues.put("uuidM", badgeUuid.getMostSignificantBits(), -5);
                    badgeValues.put("uuidL", badgeUuid.getLeastSignificantBits(), -5);
                    database.executeUpdate("update jiffy_nfc_badge set uuidM=:uuidM, uuidL=:uuidL where nfcId=:nfcId", badgeValues);
                }
                uuidMap.put((Object) nfcId, (Object) badgeUuid);
                return;
            }
            case 1: {
                final Cursor query = (Cursor) resourceHolder.primary;
                final long treeId = query.getLong(0);
                final long parentId = query.getLong(1);
                UUID parentUuid;
                UUID resolvedUuid = parentUuid = new UUID(query.getLong(2), query.getLong(3));
                if (parentUuid.equals(SpecialUuids.nilUuid)) {
                    final UUID mappedUuid = (UUID) uuidMap.get(parentId);
                    if (mappedUuid != null) {
                        resolvedUuid = mappedUuid;
                    }
                    final ContentValuesBuilder parentValues = new ContentValuesBuilder((byte) 1);
                    parentValues.put("treeId", treeId, -5);
                    parentValues.put("parentUuidM", resolvedUuid.getMostSignificantBits(), -5);
                    parentValues.put("parentUuidL", resolvedUuid.getLeastSignificantBits(), -5);
                    database.executeUpdate("update jiffy_time_tree set parentUuidM=:parentUuidM, parentUuidL=:parentUuidL where treeId=:treeId", parentValues);
                }
                return;
            }
            case 0: {
                final Cursor query = (Cursor) resourceHolder.primary;
                final long treeId = query.getLong(0);
                UUID treeUuid;
                if (new UUID(query.getLong(1), query.getLong(2)).equals(SpecialUuids.nilUuid)) {
                    treeUuid = UUID.randomUUID();
                    final ContentValuesBuilder treeValues = new ContentValuesBuilder((byte) 1);
                    treeValues.put("treeId", treeId, -5);
                    treeValues.put("uuidM", treeUuid.getMostSignificantBits(), -5);
                    treeValues.put("uuidL", treeUuid.getLeastSignificantBits(), -5);
                    database.executeUpdate("update jiffy_time_tree set uuidM=:uuidM, uuidL=:uuidL where treeId=:treeId", treeValues);
                }
                else {
                    treeUuid = new UUID(query.getLong(1), query.getLong(2));
                }
                uuidMap.put((Object) treeId, (Object) treeUuid);
                final ContentValuesBuilder ownerValues = new ContentValuesBuilder((byte) 1);
                ownerValues.put("timeTreeId", treeId, -5);
                ownerValues.put("ownerUuidM", treeUuid.getMostSignificantBits(), -5);
                ownerValues.put("ownerUuidL", treeUuid.getLeastSignificantBits(), -5);
                database.executeUpdate("update jiffy_times set ownerUuidM=:ownerUuidM, ownerUuidL=:ownerUuidL where projectid=:timeTreeId;", ownerValues);
            }
        }
    }
}
