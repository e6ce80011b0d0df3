/*
 * Returns the first value emitted by the DAO's current-entry flow, or null.
 */
package app.data.query

import app.model3.RoomTimeEntry
import kotlinx.coroutines.flow.first

suspend fun readCurrentTimeEntry(h: TimeEntryRepository): RoomTimeEntry? {
    val rx = h.daoRoom.currentEntry()
    return rx.first() as RoomTimeEntry?

}
