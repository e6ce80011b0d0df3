package com.sybemex.jiffy.backuprestore

import app.data.query.SyncEntriesJob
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
		// Mask 0x114 leaves synced true, lastChangedMethod Unknown and locked false.
		RoomTimeEntry(
			JUID.fromString(it.id),
			if (it.status == Status.ACTIVE || it.status == Status.ARCHIVED) 1 else 2,
			Instant.ofEpochMilli(it.lastChanged),
			RoomJiffyTime(it.startTime, it.startTimeZone),
			RoomJiffyTime(it.stopTime, it.stopTimeZone),
			JUID.fromString(it.ownerId),
			it.note,
			0x114
		)
	}
	SyncEntriesJob(repo, roomEntries).run()
}
