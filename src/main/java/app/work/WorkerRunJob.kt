package app.work

import androidx.work.CoroutineWorker

// Runs the worker and completes its future with the result or the failure
suspend fun WorkerRunJob(worker: CoroutineWorker) {
   // Catching Throwable means cancellation also completes the future through k.
   try {
      val result = worker.g()
      worker.v.j(result)
   } catch (e: Throwable) {
      worker.v.k(e)
   }
}
