/*
 * Declares how a span is opened from a name, a telemetry context and optional starting attributes.
 */
package com.yy.myuko.feature.telemetry.collector.trace

import com.yy.myuko.feature.telemetry.context.TelemetryContext

/**
 * Span 采集器：开启 Span，结束时交给管线
 */
interface SpanCollector {
    fun startSpan(name: String, context: TelemetryContext, attributes: Map<String, Any> = emptyMap()): ActiveSpan
}
