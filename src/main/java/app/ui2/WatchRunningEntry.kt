package app.ui2

import app.di.AppContainer
import app.model3.RoomTimeEntry
import com.sybemex.jiffy.RunningEntryWatcher

/**
 * Suspends until activeFlow completes and hands each emitted value to watcher: it keeps the id of
 * the newest active entry, refreshes the running notification and both widget kinds.
 */
suspend fun watchRunningEntry(watcher: RunningEntryWatcher) = AppContainer.timeEntryRepo.activeFlow.collect { entry ->
    watcher.runningEntryId = (entry as RoomTimeEntry?)?.id
    TimerActionReceiver.startRunningService(watcher.context)
    watcher.updateProjectListWidgets()
    watcher.updateSumWidgets()
    // The launcher shortcuts follow the latest entry, so they are rebuilt with each change.
    ShortcutHelper.INSTANCE.publishShortcuts(watcher.context)
}
