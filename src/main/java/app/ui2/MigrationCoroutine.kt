/*
 * Runs the database upgrade steps that migrator.version still needs, then hands off to s. A
 * version below 1 runs the two import steps and SwitchTask, and version 0 also goes on to migrate.
 * A version below 2 copies the legacy entries. AppScope is cleared before s is dispatched.
 */
package app.ui2

import app.sort.SwitchTask
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.migrationCoroutine(migrator: EntryMigrator, s: () -> Unit) {
    // The legacy SQLite database, opened by AppContainer.initDatabase at the start.
    val database = AppContainer.database

    if (migrator.version < 1) {
        AppScope.runSafely(DatabaseImportLambda(migrator, database, 0))
        AppScope.runSafely(DatabaseImportLambda(migrator, database, 1))
        AppScope.runSafely(SwitchTask(12, migrator))
    }
    if (migrator.version < 2) {
        migrator.migrate(database)
    }
    AppScope.clearScope()
    AppScope.runOnDispatcher(this) { _: Any?, _: Any? ->
        s()
    }
}
