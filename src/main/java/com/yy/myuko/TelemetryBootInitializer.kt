package com.yy.myuko

import com.yy.myuko.component.koin.KoinBootDSL
import com.yy.myuko.component.telemetry.TelemetryAutoConfiguration

/**
 * Registers the span collector and the exporters finished spans go to.
 */
fun KoinBootDSL.telemetryBootInitializer() {
    autoConfigurations(TelemetryAutoConfiguration)
}
