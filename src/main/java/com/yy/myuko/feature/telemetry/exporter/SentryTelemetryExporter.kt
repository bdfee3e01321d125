/*
 * Sends failed trace spans to Sentry and ignores the rest. export returns at once while Sentry is
 * disabled or trace reporting is off. exportTrace drops spans that have neither Error status nor
 * an exception. A span with an exception goes to captureException as a TraceException. An Error
 * span without one goes to captureMessage as text. Both paths set ERROR level and add the same
 * tags and extras through setTraceContext, which calls appendTraceContext for the IDs.
 */
package com.yy.myuko.feature.telemetry.exporter

import co.touchlab.kermit.Severity
import com.yy.myuko.feature.telemetry.context.TelemetryContext
import com.yy.myuko.feature.telemetry.model.SpanStatus
import com.yy.myuko.feature.telemetry.model.TelemetryData
import com.yy.myuko.feature.telemetry.model.TraceData
import io.sentry.kotlin.multiplatform.Scope
import io.sentry.kotlin.multiplatform.Sentry
import io.sentry.kotlin.multiplatform.SentryLevel

/**
 * Sentry 遥测导出器 - 错误上报
 *
 * 上报内容：
 * - Trace 错误和异常上下文
 */
class SentryTelemetryExporter(
    private val minSeverity: Severity = Severity.Warn,
    private val reportTraces: Boolean = true,
    private val reportMetrics: Boolean = false // 默认关闭 Metrics 上报
) : TelemetryExporter {

    override suspend fun export(data: TelemetryData) {
        if (!Sentry.isEnabled()) return

        when (data) {
            is TraceData -> if (reportTraces) exportTrace(data)
        }
    }

    /**
     * Parent span and event IDs are optional and are only tagged when present.
     */
    private fun appendTraceContext(scope: Scope, context: TelemetryContext) {
        scope.setTag("trace_id", context.traceId.value)
        scope.setTag("span_id", context.spanId.value)
        scope.setTag("session_id", context.sessionId.value)
        context.parentSpanId?.let { scope.setTag("parent_span_id", it.value) }
        context.eventId?.let { scope.setTag("event_id", it.value) }
    }

    private fun exportTrace(data: TraceData) {
        // 只上报错误 Span
        if (data.status != SpanStatus.Error && data.exception == null) return

        // Only the captureMessage branch sends this text; captureException takes its message from
        // TraceException.
        val message = buildString {
            append("Trace Error: ${data.name}")
            append(" (${data.durationMs}ms)")
            if (data.exception != null) {
                append(" - ${data.exception.type}: ${data.exception.message}")
            }
        }

        if (data.exception != null) {
            val exception = TraceException(
                exceptionType = data.exception.type,
                exceptionMessage = data.exception.message,
                stackTraceString = data.exception.stackTrace
            )
            Sentry.captureException(exception) { scope ->
                scope.setLevel(SentryLevel.ERROR)
                setTraceContext(scope, data)
                // The original stack trace text is attached as an extra, because TraceException
                // keeps it only in a private field.
                data.exception.stackTrace?.let { scope.setExtra("stack_trace", it) }
            }
        } else {
            Sentry.captureMessage(message) { scope ->
                scope.setLevel(SentryLevel.ERROR)
                setTraceContext(scope, data)
            }
        }
    }

    private fun setTraceContext(scope: Scope, data: TraceData) {
        appendTraceContext(scope, data.context)
        scope.setExtra("span_name", data.name)
        scope.setExtra("duration_ms", data.durationMs.toString())
        scope.setExtra("status", data.status.name)
        // Each attribute becomes a stringified extra with the prefix attr_, so retries=3 is stored
        // as attr_retries with the value "3".
        data.attributes.forEach { (key, value) ->
            scope.setExtra("attr_$key", value.toString())
        }
        if (data.events.isNotEmpty()) {
            scope.setExtra("events", data.events.joinToString(", ") { it.name })
        }
    }

}

/**
 * Sentry 异常包装类
 */
private class TraceException(
    private val exceptionType: String,
    private val exceptionMessage: String?,
    private val stackTraceString: String?
) : Exception(exceptionMessage) {

    /**
     * Joins type and message, and uses Unknown error when the message is null, for example
     * "IOException: Unknown error".
     */
    override val message: String
        get() = "$exceptionType: ${exceptionMessage ?: "Unknown error"}"

    override fun toString(): String {
        return message
    }
}
