package app.data.query

import app.data.adjustment.EntryQueryTask
import app.helpers.Converters
import app.model3.RoomTimeEntry
import android.os.CancellationSignal
import database.DaoHolder
import java.util.UUID
import q2.k0_2
import s3.a_2

suspend fun findActiveTimeEntriesByOwner(h: TimeEntryRepository, o: UUID) : List<RoomTimeEntry> {
    val dao = h.daoRoom as DaoHolder
    // The two ? marks bind in order: owner at index 1, flag at index 2, so count must stay 2.
    val sql = "Select * from time_entry where ownerid = ? and (rowState = 'active' or ?)"
    val count = 2

    val query = k0_2.a(sql, count)

    val binder = dao

    val driver = query

    val ownerAdapter = Converters
    val formattedOwner = ownerAdapter.formatUuid(o)
    driver.K(formattedOwner, 1)

    // 0 keeps inactive rows out of the result
    val includeInactiveFlag = 0
    // Any nonzero value here would return the owner's rows in every rowState.
    driver.t(2, includeInactiveFlag.toLong())

    val push = CancellationSignal()

    val run = EntryQueryTask(binder, driver, 2)

    val execution = run

    val room = dao.database
    val thread = push
    val result = a_2.d(room, thread, execution)

    return result as List<RoomTimeEntry>
}
