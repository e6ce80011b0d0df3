package app.ui2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

import app.di.AppContainer

internal suspend fun loadEntry(repository: EntryViewModel, onDone: (() -> Unit)?) {
    // The delete action: nothing is deleted when no entry is loaded, but onDone still runs.
    val entry = repository.entries.value
    if (entry != null) {
        val database = AppContainer.devDatabase
        database.absenceDao.delete(entry)
        AppContainer.getTimeEntryViewModel().refreshAbsenceAsync((entry as app.model3.Absence).startDayId) {}
    }
    onDone?.invoke()
}

/** Starts loadEntry in the view model's scope, for the Java callers. */
fun launchLoadEntry(repository: EntryViewModel, onDone: Runnable?) =
    repository.viewModelScope.launch { loadEntry(repository, onDone?.let { { it.run() } }) }
