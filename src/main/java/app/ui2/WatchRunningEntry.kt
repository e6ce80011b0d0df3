package app.ui2

import app.di.AppContainer
import com.sybemex.jiffy.RunningEntryWatcher

/**
 * Suspends until activeFlow completes and hands each emitted value to watcher.
 */
suspend fun watchRunningEntry(watcher: RunningEntryWatcher) = AppContainer.timeEntryRepo.activeFlow.collect(androidx.compose.ui.platform.o_2(2, watcher))
