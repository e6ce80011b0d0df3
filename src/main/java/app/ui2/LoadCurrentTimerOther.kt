package app.ui2

import app.di.AppContainer
import asyncutil.awaitFirst
import timeutil.Clock

// Start time of the earliest entry, or the current time when there is none.
suspend fun loadCurrentTimerOther() = AppContainer.timeEntryRepo.earliestFlow.awaitFirst()?.startTime?.toSystemZonedDateTime() ?: Clock.now()
