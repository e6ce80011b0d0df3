package app.ui2

import app.di.AppContainer

internal suspend fun loadEntry(repository: EntryViewModel, onDone: (() -> Unit)?) {
    // Nothing is inserted when no entry is loaded, but onDone still runs.
    val entry = repository.entries.value
    if (entry != null) {
        val database = AppContainer.devDatabase
        database.entryDao().insert(entry)
    }
    onDone?.invoke()
}
