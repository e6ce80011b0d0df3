package app.work

import androidx.work.CoroutineWorker
import app.work.k_2

// Foreground info is not implemented by default, so this always fails
suspend fun WorkerSuspendLambda(future: k_2<*>, worker: CoroutineWorker) {
   // The throw runs before j is reached, so the exception escapes to the caller.
   future.q.j(throw IllegalStateException("Not implemented"))
}
