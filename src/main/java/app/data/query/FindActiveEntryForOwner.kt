package app.data.query

import app.model2.Project
import app.model3.RoomTimeEntry
import l6.j_2

suspend fun findActiveEntryForOwner(h: TimeEntryRepository, owner: Project): RoomTimeEntry? {
    val dao = h.daoRoom
    val rx = dao.currentEntry()

    val entry = j_2.p(rx)
    val candidate = entry

    // Only the single current entry is checked; another owner's current entry gives null.
    if (candidate != null) {
        val ownerUuid = owner.id
        val candidateOwner = candidate.ownerId
        if (candidateOwner == ownerUuid) {
            return candidate
        }
    }

    return null
}
