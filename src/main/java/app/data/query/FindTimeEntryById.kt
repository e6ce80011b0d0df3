package app.data.query

import android.os.CancellationSignal
import app.data.adjustment.EntryQueryTask
import app.helpers.Converters
import app.model3.RoomTimeEntry
import database.DaoHolder
import java.util.UUID
import q2.k0_2
import s3.a_2

/**
 * Loads one time entry by id; returns null when no row matches.
 */
suspend fun findTimeEntryById(h: TimeEntryRepository, id: UUID) : RoomTimeEntry? {
    val dao = h.daoRoom as DaoHolder
    val sql = "Select * from time_entry where id = ?"
    val count = 1

    val query = k0_2.a(sql, count)

    val binder = dao

    val driver = query

    val idAdapter = Converters
    // The id is bound as the string formatUuid gives, the same form used for owner ids elsewhere.
    val idValue = idAdapter.formatUuid(id)
    driver.K(idValue, 1)

    val push = CancellationSignal()

    val run = EntryQueryTask(binder, driver, 1)

    val execution = run
    val room = dao.database
    val thread = push
    val result = a_2.d(room, thread, execution)
    return result as RoomTimeEntry?

}
