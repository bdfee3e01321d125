package com.yy.myuko.feature.telemetry.model

import com.yy.myuko.feature.telemetry.context.TelemetryContext

/**
 * Trace 数据类
 */
data class TraceData(
    val name: String,
    val startTimeMs: Long,
    val endTimeMs: Long,
    val durationMs: Long,
    val status: SpanStatus,
    val attributes: Map<String, Any>,
    val events: List<SpanEvent>,
    val exception: ExceptionInfo?,
    override val context: TelemetryContext,
    override val timestampMs: Long = startTimeMs
) : TelemetryData
