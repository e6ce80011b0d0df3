package app.data.query

import app.data.adjustment.EntryQueryTask
import app.model3.RoomTimeEntry
import database.DaoHolder
import l6.j_2
import q2.k0_2
import s3.a_2

suspend fun findRunningTimeEntry(h: TimeEntryRepository) : RoomTimeEntry? {
    val dao = h.daoRoom as DaoHolder

    // A null or negative stopEpoch marks a running entry. SQLite sorts nulls lowest, so desc puts
    // negative stops first.
    val sql = "Select * from time_entry where rowState = 'active' and (stopEpoch is null or stopEpoch < 0) order by stopEpoch desc limit 1"

    val count = 0
    val query = k0_2.a(sql, count)

    val tables = arrayOf("time_entry")
    val run = EntryQueryTask(dao, query, 8)

    val execution = run

    val room = dao.database
    val thread = tables

    val result = a_2.b(room, thread, execution)

    return j_2.p(result) as RoomTimeEntry?
}
