/*
 * Copies time entries from the legacy jiffy_times SQLite table into the time-entry repository, in
 * batches of up to 1000 rows ordered by start time. It first adds a moved column to the legacy
 * table. It stops at once if the repository already holds entries. Each batch is turned into
 * RoomTimeEntry objects, inserted in one transaction through InsertListTask, and only then marked
 * moved = 1 in the legacy table. The next query skips marked rows, so the loop moves forward and
 * ends when a query returns no rows. migrationCoroutine reads version to decide whether to call
 * migrate.
 */
package app.ui2

import android.database.sqlite.SQLiteDatabase
import app.data.adjustment.InsertListTask
import app.feature.FeatureRegistry
import dao.DaoHolder
import app.di.AppContainer
import app.model3.Destination
import app.model3.RoomJiffyTime
import app.model3.RoomTimeEntry
import app.sort.Checks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.time.Instant

class EntryMigrator(val version: Int) {

    val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    suspend  fun migrate(database: SQLiteDatabase) {
        try  {
            // Once the moved column exists, SQLite rejects this ALTER; the empty catch lets the
            // migration run again on the same database.
            database.execSQL("Alter table jiffy_times add column moved INTEGER")
        } catch (e: Exception) {

        }
        try {
            // A failed count is ignored, so the copy still runs; any existing entry means the copy
            // already happened and nothing more is moved.
            val c = AppContainer.getTimeEntryRepo().countEntries()
            if (c > 0) {
                return
            }
        } catch (e: Exception) {
        }
        // The loop ends only through the empty-batch break. If the rows were not marked after each
        // insert, the same 1000 rows would be read again on every pass.
        while (true) {
            val newCursor = database.rawQuery(
                "Select * from jiffy_times where moved is null order by starttime asc limit 1000",
                arrayOf<String>()
            )
            val splist: ArrayList<RoomTimeEntry> = ArrayList()
            try {
            while (newCursor.moveToNext()) {
                val uuidM = newCursor.getColumnIndex("uuidM")
                val uuidL = newCursor.getColumnIndex("uuidL")
                val ownerM = newCursor.getColumnIndex("ownerUuidM")
                val ownerL = newCursor.getColumnIndex("ownerUuidL")
                val rs = newCursor.getColumnIndex("rowState")
                val ist = newCursor.getColumnIndex("starttime")
                val isz = newCursor.getColumnIndex("startzone")
                val ott = newCursor.getColumnIndex("stoptime")
                val otz = newCursor.getColumnIndex("stopzone")
                val lc = newCursor.getColumnIndex("lastChanged")
                val noteIdx = newCursor.getColumnIndex("note")
                // UUIDs are stored as two long columns: most significant bits and least
                // significant bits.
                val uuid = java.util.UUID(newCursor.getLong(uuidM), newCursor.getLong(uuidL))
                val owneruuid = java.util.UUID(newCursor.getLong(ownerM), newCursor.getLong(ownerL))
                // rowState holds an index into Checks.rowStateValues(); a value outside that range
                // throws and stops the migration.
                val rowstate = Checks.rowStateValues()[newCursor.getInt(rs)]
                val instime = RoomJiffyTime(
                    newCursor.getLong(ist),
                    newCursor.getString(isz)
                )
                val outtime = RoomJiffyTime(
                    newCursor.getLong(ott),
                    newCursor.getString(otz)
                )
                val lchanged = newCursor.getLong(lc)
                // Note is the only column checked for SQL NULL; the other columns are read
                // directly with getLong, getInt or getString.
                val note = if (newCursor.isNull(noteIdx)) null else newCursor.getString(noteIdx)

                splist.add(RoomTimeEntry(uuid, rowstate,false,Instant.ofEpochMilli(lchanged), Destination.Migration,
                    instime, outtime, owneruuid, false, note))
            }
            } finally {
                // The cursor is closed even when building an entry throws, so a bad row does not
                // leak the cursor.
                newCursor.close()
            }
            if (splist.isEmpty()) {
                break
            }

            val tRepo = AppContainer.getTimeEntryRepo()
            val daoHolder = tRepo.daoRoom as DaoHolder
            // The whole batch is inserted before any row is marked. If the insert throws, no row
            // in that batch is marked and the exception leaves migrate.
            FeatureRegistry.runInTransaction(daoHolder.database, InsertListTask(daoHolder, splist, 0))

            for (best in splist) {
                // Rows are matched on both UUID halves, passed as decimal strings, so each copied
                // entry marks exactly its own source row.
                database.execSQL(
                    "update jiffy_times " +
                            "set moved = 1 " +
                            "where uuidM = ? and uuidL = ?",
                    arrayOf<String>(
                        best.id.mostSignificantBits.toString(),
                        best.id.leastSignificantBits.toString()
                    )
                )
            }
        }
    }
}
