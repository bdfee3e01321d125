package com.yy.myuko.feature.telemetry.model

/**
 * Span 内事件
 */
data class SpanEvent(
    val name: String,
    val timestampMs: Long,
    val attributes: Map<String, Any>
)
