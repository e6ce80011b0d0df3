/*
 * Suggests earlier notes for typed text by turning the words into a LIKE pattern and returning
 * distinct notes of active entries, most recently changed first, up to a limit.
 */
package app.data.query

import android.os.CancellationSignal
import dao.DaoHolder
import app.data.adjustment.EntryQueryTask
import androidx.room.RoomSQLiteQuery
import app.feature.FeatureRegistry
import app.text.StringUtils
import app.client.EnumUtil

class NoteSuggestionsQuery(
    private val database: TimeEntryRepository,
    private val keyword: String,
    private val limit: Int
) {
    suspend fun run(): List<String> {
        val db = database.daoRoom as DaoHolder
        // Spaces become wildcards and the whole is wrapped in %, so "client call" gives
        // "%client%call%", which matches notes holding those words in that order anywhere in the
        // text.
        val likePattern = EnumUtil.concat3("%", StringUtils.replaceAllWith(keyword, " ", "%"), "%")
        val sql = "Select distinct(note) from time_entry where note like ? and rowState='active' order by lastChanged desc limit ?"
        val statement = RoomSQLiteQuery.acquire(sql, 2)
        if (likePattern == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, likePattern)
        }
        statement.bindLong(2, limit.toLong())
        val cancel = CancellationSignal()
        val task = EntryQueryTask(db, statement, 12)
        return FeatureRegistry.runCancellable(db.database, cancel, task) as List<String>
    }
}

/** The notes of earlier entries that the note fields suggest for the typed words. */
suspend fun TimeEntryRepository.findSuggestions(typed: String): List<String> = NoteSuggestionsQuery(this, typed, 10).run()
