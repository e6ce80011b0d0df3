/*
 * Migration step that backfills the two-long UUID columns, uuidM and uuidL, one cursor row per
 * migrate call. The mode picks both the table and the expected cursor column layout. Mode 0 covers
 * jiffy_times keyed by timeId, mode 1 covers jiffy_base_worktimes keyed by userid and weekday, and
 * other modes cover jiffy_override_worktimes keyed by userid, UTC and zoneOffset. A row is updated
 * only when its stored pair equals SpecialUuids.nilUuid. Otherwise nothing is written.
 */
package unnamed;

import android.database.Cursor;
import app.contract.EntryQueryHelper;
import app.db.ValueCollector;
import app.migration.MigrationStep;
import app.ui2.SpecialUuids;
import com.google.android.gms.internal.auth.m_2;

import java.util.UUID;

public final class UuidBackfillMigration extends MigrationStep {
	public final byte mMode;
	public final EntryQueryHelper db;

	public UuidBackfillMigration(EntryQueryHelper database, byte mode) {
		super(9, 0);
		mMode = mode;
		db = database;
	}

	// rows still carrying the placeholder UUID get a fresh random one
	@Override
	public final void migrate(m_2 cr) {
		switch (mMode) {
			case 0: {
				Cursor curs = (Cursor) cr.q;

				// The query feeding this mode must select timeId, then the most significant bits,
				// then the least significant bits, in that order.
				long timeId = curs.getLong(0);
				long mostBits = curs.getLong(1);
				long leastBits = curs.getLong(2);
				if ((new UUID(mostBits, leastBits)).equals(SpecialUuids.nilUuid)) {
					UUID uuid = UUID.randomUUID();
					ValueCollector bi = new ValueCollector();
					bi.bind("timeId", timeId, -5);
					bi.bind("uuidM", uuid.getMostSignificantBits(), -5);
					bi.bind("uuidL", uuid.getLeastSignificantBits(), -5);
					// The row is matched by timeId alone, so every row sharing that timeId
					// receives the same new UUID.
					db.executeUpdate("update jiffy_times set uuidM=:uuidM, uuidL=:uuidL where timeId=:timeId", bi);
				}

				return;
			}
			case 1: {
				Cursor curs = (Cursor) cr.q;

				// Expected column order is userid, weekday, then the two UUID halves.
				long userId = curs.getLong(0);
				int weekday = curs.getInt(1);
				long mostBits = curs.getLong(2);
				long leastBits = curs.getLong(3);
				if ((new UUID(mostBits, leastBits)).equals(SpecialUuids.nilUuid)) {
					UUID uuid = UUID.randomUUID();
					ValueCollector bi = new ValueCollector();
					bi.bind("userid", userId, -5);
					bi.bind("weekday", weekday, -5);
					bi.bind("uuidM", uuid.getMostSignificantBits(), -5);
					bi.bind("uuidL", uuid.getLeastSignificantBits(), -5);
					// userid and weekday together identify the row, so both must be bound for the
					// update to hit only that row.
					db.executeUpdate("update jiffy_base_worktimes set uuidM=:uuidM, uuidL=:uuidL where  userid=:userid and weekday=:weekday", bi);
				}

				return;
			}
			default: {
				Cursor curs = (Cursor) cr.q;

				// Expected column order is userid, UTC, zoneOffset, then the two UUID halves.
				long userId = curs.getLong(0);
				long utc = curs.getLong(1);
				int zoneOffset = curs.getInt(2);
				long mostBits = curs.getLong(3);
				long leastBits = curs.getLong(4);
				if ((new UUID(mostBits, leastBits)).equals(SpecialUuids.nilUuid)) {
					UUID uuid = UUID.randomUUID();
					ValueCollector bi = new ValueCollector();
					bi.bind("userid", userId, -5);
					bi.bind("UTC", utc, -5);
					bi.bind("zoneOffset", zoneOffset, 4);
					bi.bind("uuidM", uuid.getMostSignificantBits(), -5);
					bi.bind("uuidL", uuid.getLeastSignificantBits(), -5);
					// All three key columns are matched, so rows differing only in zoneOffset keep
					// separate UUIDs.
					db.executeUpdate("update jiffy_override_worktimes set uuidM=:uuidM, uuidL=:uuidL where  userid=:userid and UTC=:UTC and zoneOffset=:zoneOffset", bi);
				}

				return;
			}
		}
	}
}
