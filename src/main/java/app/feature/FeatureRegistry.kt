package app.feature

import android.os.CancellationSignal
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import java.util.concurrent.Callable
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

/**
 * Runs Room queries from coroutines: off the caller's thread, cancellable, and as flows that
 * query again whenever one of their tables changes.
 */
object FeatureRegistry {

    /** Runs callable on the database's query executor; cancelling the coroutine cancels signal. */
    @OptIn(InternalCoroutinesApi::class)
    @JvmStatic
    suspend fun <T> runCancellable(db: RoomDatabase, signal: CancellationSignal?, callable: Callable<T>): T {
        val job = kotlin.coroutines.coroutineContext[kotlinx.coroutines.Job]
        val handle = job?.invokeOnCompletion(onCancelling = true) { if (it != null) signal?.cancel() }
        try {
            return withContext(db.queryExecutor.asCoroutineDispatcher()) { callable.call() }
        } finally {
            handle?.dispose()
        }
    }

    /** Runs callable in one transaction on the database's transaction executor. */
    @JvmStatic
    suspend fun <T> runInTransaction(db: RoomDatabase, callable: Callable<T>): T =
        withContext(db.transactionExecutor.asCoroutineDispatcher()) { db.runInTransaction(callable) }

    /** The result of callable, then again after every change to one of tables. */
    @JvmStatic
    fun <T> observe(db: RoomDatabase, tables: Array<String>, callable: Callable<T>): Flow<T> = callbackFlow {
        val observer = object : InvalidationTracker.Observer(tables) {
            override fun onInvalidated(tables: Set<String>) {
                trySend(callable.call())
            }
        }
        db.invalidationTracker.addObserver(observer)
        send(callable.call())
        awaitClose { db.invalidationTracker.removeObserver(observer) }
    }.flowOn(db.queryExecutor.asCoroutineDispatcher())
}
