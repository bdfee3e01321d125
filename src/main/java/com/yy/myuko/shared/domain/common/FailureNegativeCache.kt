package com.yy.myuko.shared.domain.common

import kotlin.time.Duration
import kotlin.time.TimeMark
import kotlin.time.TimeSource

/**
 * Remembers the last failure for [ttl]: while it is cooling down, callers skip a new attempt.
 */
class FailureNegativeCache(
    private val ttl: Duration,
    private val timeSource: TimeSource = TimeSource.Monotonic,
) {
    private var failedAt: TimeMark? = null

    /** True within [ttl] after the last [recordFailure] that no [clear] followed. */
    fun isCoolingDown(): Boolean = failedAt?.let { it.elapsedNow() < ttl } ?: false

    fun recordFailure() {
        failedAt = timeSource.markNow()
    }

    fun clear() {
        failedAt = null
    }
}
