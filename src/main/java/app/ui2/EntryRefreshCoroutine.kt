package app.ui2

import app.di.AppContainer

internal suspend fun refreshEntry(repository: EntryViewModel, onDone: (() -> Unit)?) {
    // Nothing is updated when no entry is loaded, but onDone still runs.
    val entry = repository.entries.value
    if (entry != null) {
        val database = AppContainer.devDatabase
        database.entryDao().update(entry)
    }
    onDone?.invoke()
}
