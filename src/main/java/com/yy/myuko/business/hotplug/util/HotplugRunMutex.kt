package com.yy.myuko.business.hotplug.util

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Keeps hot-update runs (start-up check, manual base check, rescue) from overlapping.
 */
class HotplugRunMutex {
    private val mutex = Mutex()

    suspend fun <T> withLock(block: suspend () -> T): T = mutex.withLock { block() }
}
