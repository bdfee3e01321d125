/*
 * Declares the fields every telemetry record carries: its context and a timestamp in milliseconds.
 */
package com.yy.myuko.feature.telemetry.model

import com.yy.myuko.feature.telemetry.context.TelemetryContext

/**
 * 遥测数据（经管线送往各导出器）
 */
interface TelemetryData {
    val context: TelemetryContext
    val timestampMs: Long
}
