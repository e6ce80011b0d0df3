package app.data.query

import app.model3.RoomTimeEntry
import l6.j_2

suspend fun readCurrentTimeEntry(h: TimeEntryRepository): RoomTimeEntry? {
    val dao = h.daoRoom
    // Returns whatever currentEntry yields; no owner or rowState filter applies here.
    val rx = dao.currentEntry()
    return j_2.p(rx)

}
