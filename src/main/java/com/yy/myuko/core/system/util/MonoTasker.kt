package com.yy.myuko.core.system.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs at most one task at a time: launching a new one cancels the one still running.
 */
interface MonoTasker {
    fun launch(block: suspend CoroutineScope.() -> Unit): Job
}

fun MonoTasker(scope: CoroutineScope): MonoTasker = object : MonoTasker {
    private var job: Job? = null

    override fun launch(block: suspend CoroutineScope.() -> Unit): Job {
        job?.cancel()
        return scope.launch(block = block).also { launched ->
            job = launched
            // Forget the job once it ends, unless a newer one has replaced it.
            launched.invokeOnCompletion { if (job === launched) job = null }
        }
    }
}
