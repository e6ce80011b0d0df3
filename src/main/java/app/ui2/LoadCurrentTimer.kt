package app.ui2

import app.di.AppContainer
import app.model3.RoomTimeEntry
import kotlinx.coroutines.flow.first
import app.time.Clock

// Start time of the earliest entry, or the current time when there is none.
suspend fun loadCurrentTimer() = (AppContainer.timeEntryRepo.earliestFlow.first() as RoomTimeEntry?)?.startTime?.toSystemZonedDateTime() ?: Clock.getZonedDateTime()
