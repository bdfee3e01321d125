/*
 * Collects a span's attributes, events, exception and status in memory until end() is called. It
 * then hands one TraceData snapshot to the onEnd callback. Once ended is set, every mutator
 * returns without effect. recordException both sets the error status and appends an exception
 * event.
 */
package com.yy.myuko.feature.telemetry.collector.trace

import com.yy.myuko.core.platform.currentTimeMillis
import com.yy.myuko.feature.telemetry.context.TelemetryContext
import com.yy.myuko.feature.telemetry.model.ExceptionInfo
import com.yy.myuko.feature.telemetry.model.SpanEvent
import com.yy.myuko.feature.telemetry.model.SpanStatus
import com.yy.myuko.feature.telemetry.model.TraceData

/**
 * 默认活动 Span 实现
 */
class DefaultActiveSpan(
    val name: String,
    override val context: TelemetryContext,
    private val startTimeMs: Long = currentTimeMillis(),
    initialAttributes: Map<String, Any> = emptyMap(),
    private val onEnd: (TraceData) -> Unit,
) : ActiveSpan {
    
    /**
     * Copied into a new mutable map, so setAttribute never changes the caller's map.
     */
    private val attributes = initialAttributes.toMutableMap()
    private val events = mutableListOf<SpanEvent>()
    private var exception: ExceptionInfo? = null
    private var status: SpanStatus = SpanStatus.Unset
    
    @Volatile
    private var ended = false
    
    val isEnded: Boolean get() = ended
    
    override fun setAttribute(key: String, value: Any) {
        if (ended) return
        attributes[key] = value
    }
    
    fun addEvent(name: String, attributes: Map<String, Any>) {
        if (ended) return
        events.add(
            SpanEvent(
                name = name,
                timestampMs = currentTimeMillis(),
                attributes = attributes,
            )
        )
    }
    
    override fun recordException(throwable: Throwable) {
        if (ended) return
        // A later exception replaces the stored one, while the event list keeps one exception
        // event for each call.
        this.exception = ExceptionInfo.fromThrowable(throwable)
        this.status = SpanStatus.Error
        addEvent("exception", mapOf(
            "exception.type" to (throwable::class.simpleName ?: "Unknown"),
            "exception.message" to (throwable.message ?: ""),
        ))
    }
    
    override fun setStatus(status: SpanStatus) {
        if (ended) return
        this.status = status
    }
    
    override fun end() {
        // Once ended is set, further calls return early, so onEnd is not invoked again.
        if (ended) return
        ended = true
        
        // Duration is end minus start in milliseconds; for example, start 1000 and end 1250 give
        // durationMs 250.
        val endTimeMs = currentTimeMillis()
        val traceData = TraceData(
            name = name,
            context = context,
            startTimeMs = startTimeMs,
            endTimeMs = endTimeMs,
            durationMs = endTimeMs - startTimeMs,
            status = status,
            attributes = attributes.toMap(),
            events = events.toList(),
            exception = exception,
        )
        
        onEnd(traceData)
    }
}
