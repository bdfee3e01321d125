/*
 * Registers the telemetry pipeline and span collector when Koin starts, each only if the app has
 * not bound one of that type. The "telemetry" section chooses the exporters; with no section, both
 * the console and Sentry exporters are used. The pipeline runs on its own supervisor scope on
 * Dispatchers.Default and is closed when Koin closes, and the collector takes its dependency from
 * Koin.
 */
package com.yy.myuko.component.telemetry

import com.yy.myuko.component.koin.KoinPropInstance
import com.yy.myuko.component.koin.KoinProperties
import com.yy.myuko.component.koin.configuration.KoinAutoConfiguration
import com.yy.myuko.component.koin.configuration.koinAutoConfiguration
import com.yy.myuko.component.koin.configuration.missInstances
import com.yy.myuko.component.koin.decodeSection
import com.yy.myuko.component.koin.managedKoinProperties
import com.yy.myuko.feature.telemetry.collector.trace.DefaultSpanCollector
import com.yy.myuko.feature.telemetry.collector.trace.SpanCollector
import com.yy.myuko.feature.telemetry.exporter.ConsoleExporter
import com.yy.myuko.feature.telemetry.exporter.SentryTelemetryExporter
import com.yy.myuko.feature.telemetry.exporter.TelemetryExporter
import com.yy.myuko.feature.telemetry.pipeline.TelemetryPipeline
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.Serializable
import org.koin.dsl.onClose
import org.koin.core.qualifier.TypeQualifier

/**
 * Telemetry settings under "telemetry": which exporters receive finished spans. The Sentry
 * exporter sends only while Sentry runs (sentry.dsn set).
 */
@Serializable
@KoinPropInstance(preKey = "telemetry", namedInstances = false)
data class TelemetryProperties(
    val console: Boolean = true,
    val sentry: Boolean = true,
)

/**
 * Binds the [SpanCollector]: spans end into a [TelemetryPipeline] that hands them to the
 * configured exporters on a background scope, closed with Koin.
 */
val TelemetryAutoConfiguration: KoinAutoConfiguration = koinAutoConfiguration {
    val properties = koin.getOrNull<KoinProperties>(managedKoinProperties)
        ?.decodeSection("telemetry", TelemetryProperties.serializer())
        ?: TelemetryProperties()
    module {
        if (missInstances(TypeQualifier(TelemetryPipeline::class))) {
            single {
                // Turning off both flags gives an empty exporter list, and the pipeline is still
                // created.
                val exporters = buildList<TelemetryExporter> {
                    if (properties.console) add(ConsoleExporter())
                    if (properties.sentry) add(SentryTelemetryExporter())
                }
                // SupervisorJob keeps one failing child from cancelling the scope's other work.
                TelemetryPipeline(exporters, CoroutineScope(SupervisorJob() + Dispatchers.Default))
            } onClose { it?.close() }
        }
        // Checked separately from the pipeline, so an app can bind its own collector yet keep this
        // pipeline, or the reverse.
        if (missInstances(TypeQualifier(SpanCollector::class))) {
            single<SpanCollector> { DefaultSpanCollector(get()) }
        }
    }
}
