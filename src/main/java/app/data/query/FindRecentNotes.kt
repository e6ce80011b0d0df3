package app.data.query

import android.os.CancellationSignal
import app.data.adjustment.EntryQueryTask
import app.helpers.Converters
import database.DaoHolder
import java.util.UUID
import q2.k0_2
import s3.a_2

suspend fun findRecentNotes(r: TimeEntryRepository, p: UUID, limit: Int) : List<String> {
    val dao = r.daoRoom as DaoHolder
    // Placeholder 1 is the owner and placeholder 2 the limit; count must match these two marks.
    val sql = "Select distinct(note) from time_entry where ownerId = ? and rowState='active' order by lastChanged desc limit ?"
    val count = 2

    val query = k0_2.a(sql, count)

    val binder = dao

    val driver = query

    val ownerId = p
    val formattedOwnerId = Converters.formatUuid(ownerId)
    driver.K(formattedOwnerId, 1)

    val limitValue = limit
    // SQLite treats a negative limit as no limit, so negative input returns every note.
    driver.t(2, limitValue.toLong())

    val push = CancellationSignal()

    val run = EntryQueryTask(binder, driver, 11)

    val execution = run

    val room = dao.database
    val thread = push
    val result = a_2.d(room, thread, execution)

    return result as List<String>
}
