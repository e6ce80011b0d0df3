/*
 * Suspends the caller until the given job finishes.
 */
package app.ui2

import kotlinx.coroutines.Job

internal suspend fun waitForService(job: Job) {
    job.join()
}
