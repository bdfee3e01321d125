/*
 * Enumerates the values that ActiveSpan.setStatus accepts.
 */
package com.yy.myuko.feature.telemetry.model

/**
 * Span 状态：未设置、成功、出错
 */
enum class SpanStatus {
    Unset,
    Ok,
    Error,
}
