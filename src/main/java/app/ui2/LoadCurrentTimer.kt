package app.ui2

import app.di.AppContainer
import asyncutil.await
import timeutil.Clock

// Start time of the earliest entry, or the current time when there is none.
suspend fun loadCurrentTimer() = AppContainer.timeEntryRepo.earliestFlow.await()?.startTime?.toSystemZonedDateTime() ?: Clock.now()
