/*
 * Waits until the time in renegotiateAt (epoch milliseconds, matched against clock) and then
 * forces one deduplicated re-bootstrap. collectLatest cancels a pending wait whenever a newer time
 * arrives, and a null time waits for nothing. start and stop share the single job field.
 */
package com.yy.myuko.api.secure.encryption

import com.yy.myuko.api.secure.bootstrap.BootstrapManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 到 [renegotiateAt] 给出的时刻时强制重新 bootstrap；新配置会让 SDK 重建并重新协商。
 * 时刻更新时放弃旧的等待。构造后须调 [start]。
 */
class RenegotiateScheduler(
    private val renegotiateAt: StateFlow<Long?>,
    private val bootstrapManager: BootstrapManager,
    private val clock: () -> Long,
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default),
) {
    private var job: Job? = null

    fun start() {
        // A second start while a job exists does nothing; after stop clears the field, start can
        // launch again.
        if (job != null) return
        job = scope.launch {
            renegotiateAt.collectLatest { at ->
                if (at == null) return@collectLatest
                // A time already past gives a negative gap, clamped to zero so the refresh runs at
                // once, e.g. at=1000, clock()=1500 gives delay(0).
                delay((at - clock()).coerceAtLeast(0))
                // A failing re-bootstrap is swallowed, so the collector stays alive for later
                // times.
                runCatching { bootstrapManager.forceReBootstrapDeduped() }
            }
        }
    }

    fun stop() {
        job?.cancel()
        job = null
    }
}
