/*
 * Reads the first value of the current-entry flow and returns it only when its ownerId equals the
 * given project's uuid. It returns null when there is no current entry or it belongs to another
 * owner.
 */
package app.data.query

import app.model2.Project
import app.model3.RoomTimeEntry
import kotlinx.coroutines.flow.first

suspend fun findActiveEntryForOwner(h: TimeEntryRepository, owner: Project): RoomTimeEntry? {
    val rx = h.daoRoom.currentEntry()

    val entry = rx.first() as RoomTimeEntry?
    val candidate = entry

    if (candidate != null) {
        val ownerUuid = owner.uuid
        val candidateOwner = candidate.ownerId
        if (candidateOwner == ownerUuid) {
            return candidate
        }
    }

    return null
}
