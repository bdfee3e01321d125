package com.yy.myuko

import com.yy.myuko.component.koin.KoinBootDSL
import com.yy.myuko.component.telemetry.TelemetryAutoConfiguration

/**
 * Registers the span collector and its exporters, and trace headers on HTTP requests.
 */
fun KoinBootDSL.telemetryBootInitializer() {
    autoConfigurations(TelemetryAutoConfiguration)
}
