/*
 * Declares a span still in progress: callers add attributes, exceptions and a status, then call
 * end() to finish it.
 */
package com.yy.myuko.feature.telemetry.collector.trace

import com.yy.myuko.feature.telemetry.context.TelemetryContext
import com.yy.myuko.feature.telemetry.model.SpanStatus

/**
 * 进行中的 Span；end() 后不再接受修改
 */
interface ActiveSpan {
    val context: TelemetryContext

    fun setAttribute(key: String, value: Any)

    fun recordException(throwable: Throwable)

    fun setStatus(status: SpanStatus)

    fun end()
}
