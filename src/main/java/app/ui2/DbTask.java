/*
 * Handles one migration row, with an integer kind that picks the behaviour and decides what source
 * and target hold. Kind 0 resolves a row's stored start and stop offsets into zone names through
 * the ZoneLookup and writes them back by UUID halves. Kind 1 attaches each parsed badge link to
 * its badge in the map. Any other kind gives compensation rows with a nil owner a fresh random
 * owner UUID and a zone name. flush acts only for kind 1.
 */
package app.ui2;

import app.contract.EntryQueryHelper;
import app.db.BadgeRowMapper;
import app.db.NamedParamStatement;
import app.db.ValueCollector;
import app.model2.NfcBadge;
import app.model2.NfcBadgeLink;
import com.google.android.gms.internal.auth.m_2;
import app.migration.MigrationStep;
import timezone.ZoneLookup;

import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

public final class DbTask extends MigrationStep {
    public final Object owner; // could be e.g. DatabaseHolder
    public final Object source; // could be e.g. ZoneLookup
    public final Object target; // could be e.g. Map<UUID, NfcBadge>
    /**
     * Values 0 and 1 pick their own branches and every other value takes the default one; the
     * casts in migrate and flush throw ClassCastException if source or target do not match the
     * kind.
     */
    public final int kind;

    public DbTask(int kind, Object owner, Object source, Object target) {
        super(9, 0);
        this.kind = kind;
        this.owner = owner;
        this.source = source;
        this.target = target;
    }

    @Override
    public final void migrate(m_2 cursor) {
        switch (kind) {
            case 0:
            {
                long uuidM = cursor.i(cursor.e("uuidM"));
                long uuidL = cursor.i(cursor.e("uuidL"));
                long startTime = cursor.i(cursor.e("starttime"));
                int startZoneOffset = cursor.g(cursor.e("zoneoffsetstart"));
                long stopTime = cursor.i(cursor.e("stoptime"));
                int stopZoneOffset = cursor.g(cursor.e("zoneoffsetstop"));
                // Each offset is resolved together with its own timestamp, so the start and stop
                // of one row can end up in different zones.
                TimeZone startZone = ((ZoneLookup)source).zoneAt(startZoneOffset, startTime);
                TimeZone stopZone = ((ZoneLookup)source).zoneAt(stopZoneOffset, stopTime);
                ValueCollector collector = new ValueCollector();
                collector.add(12, startZone.getID(), "startZone");
                collector.add(12, stopZone.getID(), "stopZone");
                collector.add(-5, uuidM, "uuidM");
                collector.add(-5, uuidL, "uuidL");
                ((NamedParamStatement)target).bindParameters(collector).executeUpdateDelete();
                break;
            }
            case 1: {
                NfcBadgeLink link = ((BadgeRowMapper)source).parseValue(cursor);
                NfcBadge badge = ((Map<UUID, NfcBadge>)target).get(link.badgeUuid);
                // Links whose badge UUID is not a key in the map are dropped without notice.
                if (badge != null) {
                    badge.links.add(link);
                    // Only badges that gained a link here get syncState 2.
                    badge.syncState = 2;
                }
                break;
            }
            default: {
                // Columns are read by position, so the query feeding this kind must return id,
                // UUID high bits, UUID low bits, time and zone offset in exactly that order.
                long compId = cursor.i(0);
                UUID ownerId = new UUID(cursor.i(1), cursor.i(2));
                long time = cursor.i(3);
                String startZone = ((ZoneLookup)source).zoneAt(cursor.g(4), time).getID();
                // Rows that already have an owner are left untouched; only nil-owned rows get a
                // new random UUID together with the computed zone name.
                if (ownerId.equals(SpecialUuids.nilUuid)) {
                    UUID newOwnerId = UUID.randomUUID();
                    ValueCollector collector = new ValueCollector();
                    collector.add(-5, compId, "compensationId");
                    collector.add(-5, newOwnerId.getMostSignificantBits(), "uuidM");
                    collector.add(-5, newOwnerId.getLeastSignificantBits(), "uuidL");
                    collector.add(12, startZone, "zoneName");
                    ((EntryQueryHelper)target).execute("update jiffy_compensation set uuidM=:uuidM, uuidL=:uuidL, zoneName=:zoneName where compensationId=:compensationId", collector);
                }
            }
        }
    }

    @Override
    public final void flush(m_2 cursor) {
        switch (kind) {
            // Kind 0 and the default kind do nothing on flush; kind 1 passes the cursor to the
            // mapper to write its value.
            case 1:
                ((BadgeRowMapper)source).writeValue(cursor);
                break;
        }
    }
}
