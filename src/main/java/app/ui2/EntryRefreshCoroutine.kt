package app.ui2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

import app.di.AppContainer

internal suspend fun refreshEntry(repository: EntryViewModel, onDone: (() -> Unit)?) {
    // Nothing is updated when no entry is loaded, but onDone still runs.
    val entry = repository.entries.value
    if (entry != null) {
        val database = AppContainer.devDatabase
        database.absenceDao.update(entry)
    }
    onDone?.invoke()
}

/** Starts refreshEntry in the view model's scope, for the Java callers. */
fun launchRefreshEntry(repository: EntryViewModel, onDone: Runnable?) =
    repository.viewModelScope.launch { refreshEntry(repository, onDone?.let { { it.run() } }) }
