/*
 * Runs once per cursor row, and kind selects what the row means. Kind 0 resolves the start and
 * stop offsets to zones and runs a bound update. Kind 1 fills an empty zoneName in
 * jiffy_override_worktimes. Kind 2 parses a badge link and attaches it to its badge in a map. Any
 * other kind gives nil-UUID rows in jiffy_compensation a random UUID and a zone name. flush acts
 * only for kind 2.
 */
package unnamed;

import android.database.Cursor;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.TimeZone;
import java.util.UUID;

import com.google.android.gms.internal.auth.m_2;

import app.contract.EntryQueryHelper;
import app.data.DatabaseHolder;
import app.db.BadgeRowMapper;
import app.db.NamedParamStatement;
import app.db.ValueCollector;
import app.migration.MigrationStep;
import app.model2.NfcBadge;
import app.model2.NfcBadgeLink;
import app.ui2.SpecialUuids;
import timezone.ZoneLookup;

public final class WorktimeZoneMigration extends MigrationStep {
   /**
    * Holds a statement, a DatabaseHolder, a HashMap or an EntryQueryHelper, depending on kind.
    * migrate casts it to match.
    */
   public final Object database;
   /**
    * A ZoneLookup for every kind except 2, which uses a BadgeRowMapper.
    */
   public final Object helper;
   // Selects which row handler is used.
   public final byte kind;

   public WorktimeZoneMigration(DatabaseHolder database, ZoneLookup helper) {
      super(9, 0);
      this.kind = (byte)1;
      this.helper = helper;
      this.database = database;
   }

   /**
    * This constructor takes helper first and database second, the reverse of the other two.
    */
   public WorktimeZoneMigration(Object helper, Object database, byte kind) {
      super(9, 0);
      this.kind = (byte)kind;
      this.helper = helper;
      this.database = database;
   }

   /**
    * The prepared update statement is kept in database and bound afresh for each row.
    */
   public WorktimeZoneMigration(DatabaseHolder db, ZoneLookup zoneResolver, NamedParamStatement updateStatement) {
      super(9, 0);
      this.kind = (byte)0;
      this.helper = zoneResolver;
      this.database = updateStatement;
   }

   @Override
   public final void flush(m_2 h) {
      switch(this.kind) {
      // Kind 2 is the only kind with work to do on flush.
      case 2:
         ((BadgeRowMapper)this.helper).writeValue(h);
      default:
      }
   }

   @Override
   public final void migrate(m_2 h) {
      switch(this.kind) {
      case 0:
         int uuidMIdx = h.e("uuidM");
         Cursor cursor = (Cursor)h.q;
         long mostSigBits = cursor.getLong(uuidMIdx);
         long leastSigBits = cursor.getLong(h.e("uuidL"));
         long startTime = cursor.getLong(h.e("starttime"));
         int zoneOffsetStart = cursor.getInt(h.e("zoneoffsetstart"));
         long stopTime = cursor.getLong(h.e("stoptime"));
         int zoneOffsetStop = cursor.getInt(h.e("zoneoffsetstop"));
         ZoneLookup zones = (ZoneLookup)this.helper;
         // Start and stop are each resolved from their own offset and time, so the two can end up
         // in different zones.
         TimeZone startZone = zones.zoneAt(zoneOffsetStart, startTime);
         TimeZone stopZone = zones.zoneAt(zoneOffsetStop, stopTime);
         ValueCollector args = new ValueCollector();
         args.add(12, startZone.getID(), "startZone");
         args.add(12, stopZone.getID(), "stopZone");
         args.add(-5, mostSigBits, "uuidM");
         args.add(-5, leastSigBits, "uuidL");
         ((NamedParamStatement)this.database).bindParameters(args).executeUpdateDelete();
         return;
      case 1:
         int uMIdx = h.e("uuidM");
         Cursor uCursor = (Cursor)h.q;
         long uMostSigBits = uCursor.getLong(uMIdx);
         long uLeastSigBits = uCursor.getLong(h.e("uuidL"));
         long moment = uCursor.getLong(h.e("UTC"));
         int offset = uCursor.getInt(h.e("zoneOffset"));
         String zoneName = uCursor.getString(h.e("zoneName"));
         // Rows that already have a zone name are left alone. Null and empty names are both
         // filled.
         if(TextUtils.isEmpty(zoneName)) {
            ValueCollector arguments = new ValueCollector();
            arguments.add(12, ((ZoneLookup)this.helper).zoneAt(offset, moment).getID(), "zoneName");
            arguments.add(-5, uMostSigBits, "uuidM");
            arguments.add(-5, uLeastSigBits, "uuidL");
            EntryQueryHelper db = ((DatabaseHolder)this.database).helper;
            db.execute("update jiffy_override_worktimes set zoneName=:zoneName where uuidM=:uuidM and uuidL=:uuidL ", arguments);
         }

         return;
      case 2:
         NfcBadgeLink row = ((BadgeRowMapper)this.helper).parseValue(h);
         // A link whose badge is not in the map is dropped. A match gets the link appended and its
         // syncState set to 2.
         NfcBadge old = (NfcBadge)((HashMap)this.database).get(row.badgeUuid);
         if(old != null) {
            old.links.add(row);
            old.syncState = 2;
         }

         return;
      default:
         Cursor cur = (Cursor)h.q;
         // Columns are read by position: id, UUID halves, UTC time and offset. The query must
         // select them in that order.
         long compensationId = cur.getLong(0);
         long uuidMost = cur.getLong(1);
         long uuidLeast = cur.getLong(2);
         ZoneLookup resolver = (ZoneLookup)this.helper;
         long utc = cur.getLong(3);
         String tz = resolver.zoneAt(cur.getInt(4), utc).getID();
         UUID uuid = new UUID(uuidMost, uuidLeast);
         // Only rows whose UUID equals the nil UUID are rewritten. A single update keyed by
         // compensationId gives each of them a fresh random UUID and its zone name.
         if(uuid.equals(SpecialUuids.nilUuid)) {
            UUID newUuid = UUID.randomUUID();
            long newMSigBits = newUuid.getMostSignificantBits();
            long newLSigBits = newUuid.getLeastSignificantBits();
            ValueCollector bindArgs = new ValueCollector();
            bindArgs.add(-5, compensationId, "compensationId");
            bindArgs.add(-5, newMSigBits, "uuidM");
            bindArgs.add(-5, newLSigBits, "uuidL");
            bindArgs.add(12, tz, "zoneName");
            EntryQueryHelper db = (EntryQueryHelper)this.database;
            db.execute("update jiffy_compensation set uuidM=:uuidM, uuidL=:uuidL, zoneName=:zoneName where compensationId=:compensationId", bindArgs);
         }

         return;
      }
   }
}
