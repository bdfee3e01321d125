/*
 * Declares a suspending hand-off of one telemetry record to a destination.
 */
package com.yy.myuko.feature.telemetry.exporter

import com.yy.myuko.feature.telemetry.model.TelemetryData

/**
 * 遥测导出器
 */
interface TelemetryExporter {
    suspend fun export(data: TelemetryData)
}
