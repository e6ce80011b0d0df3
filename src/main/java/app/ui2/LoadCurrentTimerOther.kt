package app.ui2

import app.di.AppContainer
import app.model3.RoomTimeEntry
import app.time.Clock
import kotlinx.coroutines.flow.first
import java.time.ZonedDateTime

// Start time of the earliest entry, or the current time when there is none.
suspend fun loadCurrentTimerOther(): ZonedDateTime = (AppContainer.getTimeEntryRepo().earliestFlow.first() as RoomTimeEntry?)?.startTime?.toSystemZonedDateTime() ?: Clock.getZonedDateTime()
