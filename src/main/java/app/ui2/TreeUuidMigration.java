/*
 * Per-row migration step whose variant picks the table and the repair. Variants 0 to 2 give a
 * fresh random UUID to rows of jiffy_times, jiffy_base_worktimes or jiffy_override_worktimes whose
 * UUID equals SpecialUuids.nilUuid, matching each row by its key columns. Any other variant fills
 * an empty zoneName in jiffy_override_worktimes with the ID of the zone ZoneLookup finds for the
 * row's offset and UTC value. Rows whose UUID differs from nilUuid, or whose zoneName is already
 * set, are not written.
 */
package app.ui2;

import android.database.Cursor;
import android.text.TextUtils;

import app.contract.EntryQueryHelper;
import app.db.ValueCollector;
import app.migration.MigrationStep;
import app.data.DatabaseHolder;
import timezone.ZoneLookup;

import java.util.UUID;

public final class TreeUuidMigration extends MigrationStep {

    public final int variant;

    /**
     * Read only by the default branch.
     */
    public final Object owner;

    public final Object target;

    public TreeUuidMigration(Object owner, int variant, Object target) {
        super(9, 0);
        this.variant = variant;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void migrate(com.google.android.gms.internal.auth.m_2 row) {
        int variant = this.variant;
        Object target = this.target;
        switch (variant) {
            case 0: {
                long timeId = row.i(0);
                if (new UUID(row.i(1), row.i(2)).equals(SpecialUuids.nilUuid)) {
                    // Each matching row gets its own UUID.randomUUID() value, unlike the
                    // nfcId-derived UUID in TreeUuidMigrationRunner.
                    UUID randomUuid = UUID.randomUUID();
                    ValueCollector values = new ValueCollector();
                    values.add(-5, timeId, "timeId");
                    values.add(-5, randomUuid.getMostSignificantBits(), "uuidM");
                    values.add(-5, randomUuid.getLeastSignificantBits(), "uuidL");
                    ((EntryQueryHelper) target).execute("update jiffy_times set uuidM=:uuidM, uuidL=:uuidL where timeId=:timeId", values);
                }
                return;
            }
            case 1: {
                long userId = row.i(0);
                int weekday = row.g(1);
                if (new UUID(row.i(2), row.i(3)).equals(SpecialUuids.nilUuid)) {
                    UUID randomUuid = UUID.randomUUID();
                    ValueCollector values = new ValueCollector();
                    values.add(-5, userId, "userid");
                    values.add(-5, weekday, "weekday");
                    values.add(-5, randomUuid.getMostSignificantBits(), "uuidM");
                    values.add(-5, randomUuid.getLeastSignificantBits(), "uuidL");
                    ((EntryQueryHelper) target).execute("update jiffy_base_worktimes set uuidM=:uuidM, uuidL=:uuidL where  userid=:userid and weekday=:weekday", values);
                }
                return;
            }
            case 2: {
                long userId = row.i(0);
                long utc = row.i(1);
                int zoneOffset = row.g(2);
                if (new UUID(row.i(3), row.i(4)).equals(SpecialUuids.nilUuid)) {
                    UUID randomUuid = UUID.randomUUID();
                    ValueCollector values = new ValueCollector();
                    values.add(-5, userId, "userid");
                    values.add(-5, utc, "UTC");
                    values.add(4, zoneOffset, "zoneOffset");
                    values.add(-5, randomUuid.getMostSignificantBits(), "uuidM");
                    values.add(-5, randomUuid.getLeastSignificantBits(), "uuidL");
                    ((EntryQueryHelper) target).execute("update jiffy_override_worktimes set uuidM=:uuidM, uuidL=:uuidL where  userid=:userid and UTC=:UTC and zoneOffset=:zoneOffset", values);
                }
                return;
            }
            // Here owner must be a DatabaseHolder and target a ZoneLookup. In the other branches
            // target is an EntryQueryHelper. Columns are looked up by name here, not by position.
            default: {
                long uuidMost = row.i(row.e("uuidM"));
                long uuidLeast = row.i(row.e("uuidL"));
                long utc = row.i(row.e("UTC"));
                int zoneOffset = row.g(row.e("zoneOffset"));
                int zoneNameIndex = row.e("zoneName");
                // TextUtils.isEmpty is true for both null and "", so either case is filled and any
                // stored name is kept.
                if (TextUtils.isEmpty(((Cursor) row.q).getString(zoneNameIndex))) {
                    ValueCollector values = new ValueCollector();
                    values.add(12, ((ZoneLookup) target).zoneAt(zoneOffset, utc).getID(), "zoneName");
                    values.add(-5, uuidMost, "uuidM");
                    values.add(-5, uuidLeast, "uuidL");
                    ((DatabaseHolder) this.owner).helper.execute("update jiffy_override_worktimes set zoneName=:zoneName where uuidM=:uuidM and uuidL=:uuidL ", values);
                }
                return;
            }
        }
    }
}
