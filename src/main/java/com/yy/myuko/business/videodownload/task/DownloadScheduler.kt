package com.yy.myuko.business.videodownload.task

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

/**
 * Runs at most [concurrency] download jobs at once in [scope], one job per part id.
 */
class DownloadScheduler(
    concurrency: Int,
    private val scope: CoroutineScope,
) {
    private val permits = Semaphore(concurrency)
    private val jobs = mutableMapOf<Long, Job>()

    /** Starts [block] for [partId], replacing any job the part already has. */
    suspend fun submit(partId: Long, block: suspend () -> Unit) {
        val job = scope.launch(start = CoroutineStart.LAZY) {
            permits.withPermit { block() }
        }
        val previous = synchronized(jobs) { jobs.put(partId, job) }
        previous?.cancelAndJoin()
        job.invokeOnCompletion { cause -> onJobCompleted(partId, job, cause) }
        job.start()
    }

    /** Stops the part's job and waits for it to end; the part keeps its checkpoint. */
    suspend fun pause(partId: Long) = cancel(partId)

    suspend fun cancel(partId: Long) {
        val job = synchronized(jobs) { jobs.remove(partId) }
        job?.cancelAndJoin()
    }

    /** Forgets [job] once it ends, unless a newer job for the part has replaced it. */
    private fun onJobCompleted(partId: Long, job: Job, cause: Throwable?) {
        synchronized(jobs) {
            if (jobs[partId] === job) jobs.remove(partId)
        }
    }
}
