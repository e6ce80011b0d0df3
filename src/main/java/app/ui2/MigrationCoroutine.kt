package app.ui2

import kotlinx.coroutines.CoroutineScope

/**
 * The steps below version 1 each run in their own runSafely, so one failing does not skip the
 * others. s runs only after the scope is cleared.
 */
suspend fun CoroutineScope.migrationCoroutine(migrator: EntryMigrator, s: () -> Unit) {
    val database = LegacyDatabase.writableDatabase

    if (migrator.version < 1) {
        AppScope.runSafely {
            dropStartStopCoroutine(migrator, database, 0)
        }
        AppScope.runSafely {
            dropStartStopCoroutine(migrator, database, 1)
        }
        AppScope.runSafely {
            startStopCoroutine(12, migrator)
        }
    }
    if (migrator.version < 2) {
        migrator.migrate(database)
    }
    AppScope.clearScope()
    AppScope.runOnDispatcher(this) {
        s()
    }
}
