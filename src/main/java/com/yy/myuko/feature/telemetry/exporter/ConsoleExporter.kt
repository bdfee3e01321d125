/*
 * Turns each finished trace span into one Kermit log line under the configured tag, then writes
 * one verbose line for each span event. export only handles TraceData; other subtypes fall through
 * the when and are not logged. A span counts as failed when it has an exception or its status is
 * Error, and that choice sets both the ✗/✓ marker and error versus debug level.
 */
package com.yy.myuko.feature.telemetry.exporter

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import com.yy.myuko.feature.telemetry.model.SpanStatus
import com.yy.myuko.feature.telemetry.model.TelemetryData
import com.yy.myuko.feature.telemetry.model.TraceData

/**
 * 控制台导出器
 *
 * 一行输出，关键信息：
 * - ✓ 成功 / ✗ 失败
 * - span 名称 + 耗时
 * - trace/span/event ID
 * - 错误信息（如果有）
 */
class ConsoleExporter(
    private val tag: String = "Telemetry",
    private val minSeverity: Severity = Severity.Debug
) : TelemetryExporter {

    /**
     * The tagged logger is created once, so every line from this instance shares the tag.
     */
    private val logger = Logger.withTag(tag)

    override suspend fun export(data: TelemetryData) {
        when (data) {
            is TraceData -> exportTrace(data)
        }
    }

    private fun exportTrace(data: TraceData) {
        val ctx = data.context
        // Either signal alone marks failure: a span with status Error but no exception still logs
        // at error level, just without the ERROR suffix.
        val isError = data.exception != null || data.status == SpanStatus.Error

        // 上下文 ID
        val ctxStr = buildString {
            append("[trace=${ctx.traceId.toShort()} span=${ctx.spanId.toShort()}]")
            ctx.eventId?.let { append(" event=${it.toShort()}") }
        }

        // 主日志 - 一行输出
        val status = if (isError) "✗" else "✓"
        val msg = buildString {
            append("$ctxStr TRACE $status ${data.name} ${data.durationMs}ms")

            // 最多输出 5 个属性
            if (data.attributes.isNotEmpty()) {
                append(" ")
                // Takes the first five entries in the map's iteration order; with seven
                // attributes, five key=value pairs print and then the " ..." marker from the next
                // line.
                append(data.attributes.entries.take(5).joinToString(" ") { "${it.key}=${it.value}" })
                if (data.attributes.size > 5) append(" ...")
            }

            // 错误信息（如果有）
            if (data.exception != null) {
                append(" ERROR: ${data.exception.type}: ${data.exception.message}")
            }
        }

        if (isError) {
            logger.e { msg }
        } else {
            logger.d { msg }
        }

        // 事件列表（如果有）
        data.events.forEach { event ->
            val eventMsg = buildString {
                append("  EVENT ${event.name}")
                if (event.attributes.isNotEmpty()) {
                    append(" ")
                    append(event.attributes.entries.joinToString(" ") { "${it.key}=${it.value}" })
                }
            }
            // Event lines print every attribute, with no five-entry cap.
            logger.v { eventMsg }
        }
    }
}
