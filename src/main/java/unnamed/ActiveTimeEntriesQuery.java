/*
 * Loads the active time entries of one owner that began by the window start and had not stopped by
 * its end, and turns each database row into a TimeEntry. The query object holds the owner, the two
 * bounds and the database holder, and next runs the work against a connection passed in as a plain
 * Object that must be a SqlConnection. Inside next, the statement is prepared, the owner id and
 * two epoch bounds are bound, column positions are looked up by name, each stepped row is
 * converted field by field through TrackingHelper, and the statement is closed. Any throwable
 * leaves next unwrapped.
 */
package unnamed;

import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.UUID;

public final class ActiveTimeEntriesQuery implements NextValueFunction {
   /**
    * Branch selector read by next; value 0 and every other value run the same query and row
    * mapping, so results do not differ by kind.
    */
   public final byte kind;
   public final ConverterHolder database;
   public final UUID ownerId;
   /**
    * Bound to the second parameter: a row qualifies only if its startEpoch is at or before this
    * instant's epoch value.
    */
   public final Instant startTime;
   /**
    * Bound to the third parameter: a row's stopEpoch must be past this value unless it is null or
    * negative.
    */
   public final Instant endTime;

   public ActiveTimeEntriesQuery(ConverterHolder database, UUID ownerId, Instant startTime, Instant endTime, byte kind) {
      this.kind = kind;
      this.database = database;
      this.ownerId = ownerId;
      this.startTime = startTime;
      this.endTime = endTime;
   }

   /**
    * Returns an ArrayList of TimeEntry, empty when no row matches; a connection that is not a
    * SqlConnection fails the cast, and that ClassCastException, like every other throwable, is
    * rethrown as is by the outer catch.
    */
   @Override
   public final Object next(Object connection) {
      try {
         switch(this.kind) {
         case 0: {
            // Worked case: if the bounds convert to 100 and 200, a row starting at 50 qualifies
            // when its stopEpoch is null, negative such as -1, or above 200 such as 250, but not
            // when it is 150; a row starting at 120 never qualifies. Only rows with rowState
            // 'active' and the given owner are read.
            SqlStatement statement = ((SqlConnection)connection).prepare("Select * from time_entry where rowState = 'active' and ownerId = ? and startEpoch <= ? and (stopEpoch is null OR stopEpoch < 0 OR stopEpoch > ?)");

            ArrayList result;
            try {
               TrackingHelper converters = this.database.converters;
               // The owner is matched as the UUID's string form, so the ownerId column must hold
               // ids in that text form.
               String owner = this.ownerId.toString();
               owner.getClass();
               statement.bindText(owner, 1);
               // A null epoch is bound as SQL NULL; startEpoch <= NULL is then never true, so the
               // query returns no rows.
               Long startEpoch = TrackingHelper.fromInstant(this.startTime);
               if (startEpoch == null) {
                  statement.bindNull(2);
               } else {
                  statement.bindLong(2, startEpoch);
               }

               // A null end bound only disables the stopEpoch > ? test; rows with a null or
               // negative stopEpoch still match.
               Long endEpoch = TrackingHelper.fromInstant(this.endTime);
               if (endEpoch == null) {
                  statement.bindNull(3);
               } else {
                  statement.bindLong(3, endEpoch);
               }

               // Positions are resolved by column name once, before stepping, so the mapping does
               // not depend on the column order that select * yields.
               int idIndex = CheckUtil.columnIndex(statement, "id");
               int rowStateIndex = CheckUtil.columnIndex(statement, "rowState");
               int syncedIndex = CheckUtil.columnIndex(statement, "synced");
               int lastChangedIndex = CheckUtil.columnIndex(statement, "lastChanged");
               int lastChangedMethodIndex = CheckUtil.columnIndex(statement, "lastChangedMethod");
               int ownerIdIndex = CheckUtil.columnIndex(statement, "ownerId");
               int lockedIndex = CheckUtil.columnIndex(statement, "locked");
               int noteIndex = CheckUtil.columnIndex(statement, "note");
               int startEpochIndex = CheckUtil.columnIndex(statement, "startEpoch");
               int startZoneIdIndex = CheckUtil.columnIndex(statement, "startZoneId");
               int stopEpochIndex = CheckUtil.columnIndex(statement, "stopEpoch");
               int stopZoneIdIndex = CheckUtil.columnIndex(statement, "stopZoneId");
               result = new ArrayList();

               // Each step advances one row; when step returns false the loop ends and result
               // holds one TimeEntry per matching row, in the order returned.
               while(statement.step()) {
                  UUID id = TrackingHelper.toUuid(statement.getText(idIndex));
                  int rowState = TrackingHelper.toRowState(statement.isNull(rowStateIndex) ? null : statement.getText(rowStateIndex));
                  // Booleans are stored as integers: 0 gives false and 1 gives true.
                  boolean synced = (int)statement.getLong(syncedIndex) != 0;
                  // lastChanged, startEpoch and startZoneId are required: a null column, or a
                  // converter returning null, aborts the whole query with IllegalStateException
                  // and no partial list is returned.
                  Instant lastChanged = TrackingHelper.toInstant(statement.isNull(lastChangedIndex) ? null : Long.valueOf(statement.getLong(lastChangedIndex)));
                  if (lastChanged == null) {
                     throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
                  }

                  // rowState, lastChangedMethod and note may be null and are passed on as null to
                  // their converters or to TimeEntry.
                  ChangeMethod changeMethod = TrackingHelper.toChangeMethod(statement.isNull(lastChangedMethodIndex) ? null : statement.getText(lastChangedMethodIndex));
                  UUID entryOwnerId = TrackingHelper.toUuid(statement.getText(ownerIdIndex));
                  boolean locked = (int)statement.getLong(lockedIndex) != 0;
                  String note = statement.isNull(noteIndex) ? null : statement.getText(noteIndex);
                  Instant startInstant = TrackingHelper.toInstant(statement.isNull(startEpochIndex) ? null : Long.valueOf(statement.getLong(startEpochIndex)));
                  if (startInstant == null) {
                     throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
                  }

                  ZoneId startZone = TrackingHelper.toZoneId(statement.isNull(startZoneIdIndex) ? null : statement.getText(startZoneIdIndex));
                  if (startZone == null) {
                     throw new IllegalStateException("Expected NON-NULL 'java.time.ZoneId', but it was NULL.");
                  }

                  ZonedTimestamp start = new ZonedTimestamp(startInstant, startZone);
                  ZonedTimestamp stop;
                  // A stop is built if either stop column is set, and both must then be present,
                  // so a row with stopEpoch but no stopZoneId throws; with both null, TimeEntry
                  // gets a null stop.
                  if (!statement.isNull(stopEpochIndex) || !statement.isNull(stopZoneIdIndex)) {
                     Instant stopInstant = TrackingHelper.toInstant(statement.isNull(stopEpochIndex) ? null : Long.valueOf(statement.getLong(stopEpochIndex)));
                     if (stopInstant == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
                     }

                     ZoneId stopZone = TrackingHelper.toZoneId(statement.isNull(stopZoneIdIndex) ? null : statement.getText(stopZoneIdIndex));
                     if (stopZone == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.time.ZoneId', but it was NULL.");
                     }

                     stop = new ZonedTimestamp(stopInstant, stopZone);
                  } else {
                     stop = null;
                  }

                  result.add(new TimeEntry(id, rowState, synced, lastChanged, changeMethod, start, stop, entryOwnerId, locked, note));
               }
            } finally {
               // Closing in finally releases the statement even when binding or row mapping
               // throws.
               statement.close();
            }

            return result;
         }
         // Same statement, bindings and mapping as case 0.
         default: {
            SqlStatement statement = ((SqlConnection)connection).prepare("Select * from time_entry where rowState = 'active' and ownerId = ? and startEpoch <= ? and (stopEpoch is null OR stopEpoch < 0 OR stopEpoch > ?)");

            ArrayList result;
            try {
               TrackingHelper converters = this.database.converters;
               String owner = this.ownerId.toString();
               owner.getClass();
               statement.bindText(owner, 1);
               Long startEpoch = TrackingHelper.fromInstant(this.startTime);
               if (startEpoch == null) {
                  statement.bindNull(2);
               } else {
                  statement.bindLong(2, startEpoch);
               }

               Long endEpoch = TrackingHelper.fromInstant(this.endTime);
               if (endEpoch == null) {
                  statement.bindNull(3);
               } else {
                  statement.bindLong(3, endEpoch);
               }

               int idIndex = CheckUtil.columnIndex(statement, "id");
               int rowStateIndex = CheckUtil.columnIndex(statement, "rowState");
               int syncedIndex = CheckUtil.columnIndex(statement, "synced");
               int lastChangedIndex = CheckUtil.columnIndex(statement, "lastChanged");
               int lastChangedMethodIndex = CheckUtil.columnIndex(statement, "lastChangedMethod");
               int ownerIdIndex = CheckUtil.columnIndex(statement, "ownerId");
               int lockedIndex = CheckUtil.columnIndex(statement, "locked");
               int noteIndex = CheckUtil.columnIndex(statement, "note");
               int startEpochIndex = CheckUtil.columnIndex(statement, "startEpoch");
               int startZoneIdIndex = CheckUtil.columnIndex(statement, "startZoneId");
               int stopEpochIndex = CheckUtil.columnIndex(statement, "stopEpoch");
               int stopZoneIdIndex = CheckUtil.columnIndex(statement, "stopZoneId");
               result = new ArrayList();

               while(statement.step()) {
                  UUID id = TrackingHelper.toUuid(statement.getText(idIndex));
                  int rowState = TrackingHelper.toRowState(statement.isNull(rowStateIndex) ? null : statement.getText(rowStateIndex));
                  boolean synced = (int)statement.getLong(syncedIndex) != 0;
                  Instant lastChanged = TrackingHelper.toInstant(statement.isNull(lastChangedIndex) ? null : Long.valueOf(statement.getLong(lastChangedIndex)));
                  if (lastChanged == null) {
                     throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
                  }

                  ChangeMethod changeMethod = TrackingHelper.toChangeMethod(statement.isNull(lastChangedMethodIndex) ? null : statement.getText(lastChangedMethodIndex));
                  UUID entryOwnerId = TrackingHelper.toUuid(statement.getText(ownerIdIndex));
                  boolean locked = (int)statement.getLong(lockedIndex) != 0;
                  String note = statement.isNull(noteIndex) ? null : statement.getText(noteIndex);
                  Instant startInstant = TrackingHelper.toInstant(statement.isNull(startEpochIndex) ? null : Long.valueOf(statement.getLong(startEpochIndex)));
                  if (startInstant == null) {
                     throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
                  }

                  ZoneId startZone = TrackingHelper.toZoneId(statement.isNull(startZoneIdIndex) ? null : statement.getText(startZoneIdIndex));
                  if (startZone == null) {
                     throw new IllegalStateException("Expected NON-NULL 'java.time.ZoneId', but it was NULL.");
                  }

                  ZonedTimestamp start = new ZonedTimestamp(startInstant, startZone);
                  ZonedTimestamp stop;
                  if (!statement.isNull(stopEpochIndex) || !statement.isNull(stopZoneIdIndex)) {
                     Instant stopInstant = TrackingHelper.toInstant(statement.isNull(stopEpochIndex) ? null : Long.valueOf(statement.getLong(stopEpochIndex)));
                     if (stopInstant == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
                     }

                     ZoneId stopZone = TrackingHelper.toZoneId(statement.isNull(stopZoneIdIndex) ? null : statement.getText(stopZoneIdIndex));
                     if (stopZone == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.time.ZoneId', but it was NULL.");
                     }

                     stop = new ZonedTimestamp(stopInstant, stopZone);
                  } else {
                     stop = null;
                  }

                  result.add(new TimeEntry(id, rowState, synced, lastChanged, changeMethod, start, stop, entryOwnerId, locked, note));
               }
            } finally {
               statement.close();
            }

            return result;
         }
         }
      } catch (Throwable thrown) {
         // Callers see the original checked or unchecked exception, not a wrapping
         // RuntimeException.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so the original object is thrown unchanged; the
      // RuntimeException return type only lets callers write throw sneakyThrow(...).
      throw (T)thrown;
   }
}
