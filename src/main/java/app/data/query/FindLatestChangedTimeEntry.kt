/*
 * Fetches the active entry with the largest lastChanged value, limited to one row. The statement
 * has no placeholders, so it is created with an argument count of 0. It is run together with the
 * "time_entry" table name, and the result goes through j_2.p before the cast to a nullable entry.
 */
package app.data.query

import app.data.adjustment.EntryQueryTask
import app.model3.RoomTimeEntry
import database.DaoHolder
import l6.j_2
import q2.k0_2
import s3.a_2

suspend fun findLatestChangedTimeEntry(h: TimeEntryRepository) : RoomTimeEntry? {
    val dao = h.daoRoom as DaoHolder
    val sql = "Select * from time_entry where rowState = 'active' order by lastChanged desc limit 1"
    val count = 0

    val query = k0_2.a(sql, count)

    val tables = arrayOf("time_entry")
    val task = EntryQueryTask(dao, query, 9)

    val execution = task

    val room = dao.database
    val output = tables

    val results = a_2.b(room, output, execution)

    return j_2.p(results) as RoomTimeEntry?
}
