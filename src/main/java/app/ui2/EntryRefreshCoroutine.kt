package app.ui2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

import app.di.AppContainer

internal suspend fun refreshEntry(repository: EntryViewModel, onDone: (() -> Unit)?) {
    // The save action (new or edited absence): nothing is saved when no entry is loaded, but onDone still runs.
    val entry = repository.entries.value
    if (entry != null) {
        val database = AppContainer.devDatabase
        database.absenceDao.upsert(entry)
        // The balance of the absence's first day and every later day is computed anew.
        AppContainer.getTimeEntryViewModel().refreshAbsenceAsync((entry as app.model3.Absence).startDayId) {}
    }
    onDone?.invoke()
}

/** Starts refreshEntry in the view model's scope, for the Java callers. */
fun launchRefreshEntry(repository: EntryViewModel, onDone: Runnable?) =
    repository.viewModelScope.launch { refreshEntry(repository, onDone?.let { { it.run() } }) }
