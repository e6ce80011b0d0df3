package com.sybemex.jiffy.backuprestore

import app.di.AppContainer
import app.model3.RoomJiffyTime
import app.model3.RoomTimeEntry
import com.sybemex.jiffy.mediate.JUID
import com.sybemex.jiffy.mediate.Status
import com.sybemex.jiffy.newsync.TransferTimeEntry
import java.time.Instant

/**
 * ACTIVE and ARCHIVED entries get rowState 1 and every other status gets 2. All rows go to the
 * repository in one insertList call.
 */
suspend fun saveTransferTimeEntries(entries: List<TransferTimeEntry>) {

	val repo = AppContainer.getTimeEntryRepo()
	val roomEntries = entries.map {
		// lastChanged is read as epoch milliseconds. The entry id and ownerId must parse as JUID
		// strings.
		RoomTimeEntry(
			id = JUID.fromString(it.id),
			lastChanged = Instant.ofEpochMilli(it.lastChanged),
			rowState = if (it.status == Status.ACTIVE || it.status == Status.ARCHIVED) 1 else 2,
			user = JUID.fromString(it.ownerId),
			start = RoomJiffyTime(it.startTime, it.startTimeZone),
			stop = RoomJiffyTime(it.stopTime, it.stopTimeZone),
			note = it.note
		)
	}
	repo.insertList(roomEntries)
}
