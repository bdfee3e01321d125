/*
 * Carries a trace's session, trace, span, parent-span and event identifiers with its flags,
 * changed only through copies. createChildContext shifts spanId into parentSpanId and clears the
 * event; withRequestId sets the event to the request's value. toTraceParent reports the current
 * spanId as the header's parent id, with version 00.
 */
package com.yy.myuko.feature.telemetry.context

/**
 * 全局上下文，贯穿整个Trace生命周期
 */
data class TelemetryContext private constructor(
    val sessionId: SessionId,
    val traceId: TraceId,
    val parentSpanId: SpanId?,
    val spanId: SpanId,
    private val flags: TraceFlags,
    val eventId: EventId?
) {
    companion object

    /**
     * 采样标记
     */
    val sampled: Boolean
        get() = flags.sampled

    /**
     * 生成 TraceParent 头
     */
    fun toTraceParent(): TraceParent =
        TraceParent(traceId = traceId, parentId = spanId, flags = flags)

    /**
     * 生成 TraceParent 头字符串
     */
    fun toTraceParentHeader(): String = toTraceParent().toString()

    /**
     * 创建子上下文（用于 Span）
     * parentSpanId 自动设置为当前的 spanId，eventId 重置
     */
    fun createChildContext(newSpanId: SpanId): TelemetryContext =
        copy(parentSpanId = spanId, spanId = newSpanId, eventId = null)

    /**
     * 设置新的事件ID（用于每次业务接口请求）
     */
    fun withRequestId(requestId: RequestId): TelemetryContext =
        copy(eventId = requestId.toEventId())
}
