package unnamed;

import android.database.Cursor;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Row handler chosen by kind: 0 writes start and stop zone names, 1 fills missing override zone
 * names, 2 attaches rows to known events, and any other value gives placeholder compensations new
 * UUIDs.
 */
public final class WorktimeZoneMigration extends DatabaseQueries {
   public final Object database;
   public final Object helper;
   // Selects which row handler is used.
   public final byte kind;

   public WorktimeZoneMigration(TypedWrapper database, ResultCollector helper) {
      super();
      this.kind = (byte)1;
      this.helper = helper;
      this.database = database;
   }

   public WorktimeZoneMigration(Object helper, Object database, byte kind) {
      super();
      this.kind = (byte)kind;
      this.helper = helper;
      this.database = database;
   }

   /**
    * helper and database hold different types for each kind, so onRow casts them per case.
    */
   public WorktimeZoneMigration(TypedWrapper db, ResultCollector zoneResolver, SqlStatement updateStatement) {
      super();
      this.kind = (byte)0;
      this.helper = zoneResolver;
      this.database = updateStatement;
   }

   @Override
   public final void onEvent(CursorHolder h) {
      switch(this.kind) {
      case 2:
         ((WorkTimeAdapter)this.helper).bindColumns(h);
      default:
      }
   }

   @Override
   public final void onRow(CursorHolder h) {
      switch(this.kind) {
      case 0:
         int uuidMIdx = h.getIdByName("uuidM");
         Cursor cursor = (Cursor)h.primary;
         long mostSigBits = cursor.getLong(uuidMIdx);
         long leastSigBits = cursor.getLong(h.getIdByName("uuidL"));
         long startTime = cursor.getLong(h.getIdByName("starttime"));
         int zoneOffsetStart = cursor.getInt(h.getIdByName("zoneoffsetstart"));
         long stopTime = cursor.getLong(h.getIdByName("stoptime"));
         int zoneOffsetStop = cursor.getInt(h.getIdByName("zoneoffsetstop"));
         ResultCollector zones = (ResultCollector)this.helper;
         // Each offset is resolved at its own instant, so start and stop may get different zones.
         TimeZone startZone = zones.zoneFor(zoneOffsetStart, startTime);
         TimeZone stopZone = zones.zoneFor(zoneOffsetStop, stopTime);
         BindArgs args = new BindArgs((byte)1);
         // 12 and -5 are the java.sql.Types codes for VARCHAR and BIGINT.
         args.put("startZone", startZone.getID(), 12);
         args.put("stopZone", stopZone.getID(), 12);
         args.put("uuidM", mostSigBits, -5);
         args.put("uuidL", leastSigBits, -5);
         ((SqlStatement)this.database).bind(args).executeUpdateDelete();
         return;
      case 1:
         int uMIdx = h.getIdByName("uuidM");
         Cursor uCursor = (Cursor)h.primary;
         long uMostSigBits = uCursor.getLong(uMIdx);
         long uLeastSigBits = uCursor.getLong(h.getIdByName("uuidL"));
         long moment = uCursor.getLong(h.getIdByName("UTC"));
         int offset = uCursor.getInt(h.getIdByName("zoneOffset"));
         String zoneName = uCursor.getString(h.getIdByName("zoneName"));
         // Only rows with a null or empty zoneName are updated; existing names are kept.
         if(TextUtils.isEmpty(zoneName)) {
            BindArgs arguments = new BindArgs((byte)1);
            arguments.put("zoneName", ((ResultCollector)this.helper).zoneFor(offset, moment).getID(), 12);
            arguments.put("uuidM", uMostSigBits, -5);
            arguments.put("uuidL", uLeastSigBits, -5);
            DataAccessor db = (DataAccessor)((TypedWrapper)this.database).delegate;
            db.executeUpdate("update jiffy_override_worktimes set zoneName=:zoneName where uuidM=:uuidM and uuidL=:uuidL ", arguments);
         }

         return;
      case 2:
         WorkTimeRow row = ((WorkTimeAdapter)this.helper).readAlternateRow(h);
         TagIdEvent old = (TagIdEvent)((HashMap)this.database).get(row.key);
         // Rows whose key has no event in the map are dropped.
         if(old != null) {
            old.entries.add(row);
            old.state = 2;
         }

         return;
      default:
         Cursor cur = (Cursor)h.primary;
         // Columns are read by position, so the query must select compensationId, uuidM, uuidL,
         // time and offset in that order.
         long compensationId = cur.getLong(0);
         long uuidMost = cur.getLong(1);
         long uuidLeast = cur.getLong(2);
         ResultCollector resolver = (ResultCollector)this.helper;
         long utc = cur.getLong(3);
         String tz = resolver.zoneFor(cur.getInt(4), utc).getID();
         UUID uuid = new UUID(uuidMost, uuidLeast);
         // Only rows with the placeholder id are rewritten, each with its own random UUID; the
         // zone is resolved for every row but written only here.
         if(uuid.equals(SpecialTreeIds.PLACEHOLDER)) {
            UUID newUuid = UUID.randomUUID();
            long newMSigBits = newUuid.getMostSignificantBits();
            long newLSigBits = newUuid.getLeastSignificantBits();
            BindArgs bindArgs = new BindArgs((byte)1);
            bindArgs.put("compensationId", compensationId, -5);
            bindArgs.put("uuidM", newMSigBits, -5);
            bindArgs.put("uuidL", newLSigBits, -5);
            bindArgs.put("zoneName", tz, 12);
            DataAccessor db = (DataAccessor)this.database;
            db.executeUpdate("update jiffy_compensation set uuidM=:uuidM, uuidL=:uuidL, zoneName=:zoneName where compensationId=:compensationId", bindArgs);
         }

         return;
      }
   }
}
