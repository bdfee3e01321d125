/*
 * Creates spans whose end callback forwards the finished TraceData into the telemetry pipeline,
 * skipping spans whose context is not sampled.
 */
package com.yy.myuko.feature.telemetry.collector.trace

import com.yy.myuko.feature.telemetry.context.TelemetryContext
import com.yy.myuko.feature.telemetry.model.TraceData
import com.yy.myuko.feature.telemetry.pipeline.TelemetryPipeline

/**
 * 默认 Span 采集器实现
 */
class DefaultSpanCollector(
    private val pipeline: TelemetryPipeline,
) : SpanCollector {
    
    override fun startSpan(name: String, context: TelemetryContext, attributes: Map<String, Any>): ActiveSpan {
        return DefaultActiveSpan(
            name = name,
            context = context,
            initialAttributes = attributes,
            onEnd = { traceData ->
                // 采样过滤：被采样丢弃的 Span 不发送
                if (traceData.context.sampled) {
                    // The Boolean from submit is ignored here; only direct callers of submit
                    // receive it.
                    submit(traceData)
                }
            },
        )
    }
    
    /**
     * Returns the result of pipeline.emit unchanged.
     */
    fun submit(data: TraceData): Boolean {
        return pipeline.emit(data)
    }
}
