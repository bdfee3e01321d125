/*
 * Feeds spans from DefaultSpanCollector into a TelemetryPipeline with three exporters: one that
 * always throws, ConsoleExporter, and one that forwards to a channel. The test ends an unsampled
 * span, then a sampled one with attributes, an exception and repeated end calls. It expects
 * exactly one TraceData on the channel, for the sampled span, so the throwing exporter does not
 * stop delivery to the others.
 */
package com.yy.myuko.feature.telemetry

import com.yy.myuko.feature.telemetry.collector.trace.DefaultSpanCollector
import com.yy.myuko.feature.telemetry.context.TelemetryContext
import com.yy.myuko.feature.telemetry.exporter.ConsoleExporter
import com.yy.myuko.feature.telemetry.exporter.TelemetryExporter
import com.yy.myuko.feature.telemetry.model.SpanStatus
import com.yy.myuko.feature.telemetry.model.TelemetryData
import com.yy.myuko.feature.telemetry.model.TraceData
import com.yy.myuko.feature.telemetry.pipeline.TelemetryPipeline
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Ended spans go through the pipeline to every exporter; unsampled ones are dropped. */
@RunWith(RobolectricTestRunner::class)
class SpanPipelineTest {

    /** Nothing in the first commit builds a root context, so the test calls its constructor. */
    private fun context(sampled: Boolean): TelemetryContext {
        // The context is built by reflection from the first declared constructor with six
        // parameters; isAccessible lets the test call it even when it is not public.
        val constructor = TelemetryContext::class.java.declaredConstructors.first { it.parameterCount == 6 }
        constructor.isAccessible = true
        // The fifth argument is 1 when sampled and 0 otherwise, and this is what makes the
        // collector forward or drop the span in this test.
        return constructor.newInstance(
            "0123456789abcdef", "0123456789abcdef0123456789abcdef", null, "89abcdef01234567",
            (if (sampled) 1 else 0).toByte(), null,
        ) as TelemetryContext
    }

    @Test
    fun endedSpansReachExporters() = runBlocking {
        // An unlimited channel means send never suspends inside the exporter.
        val received = Channel<TelemetryData>(Channel.UNLIMITED)
        val failing = object : TelemetryExporter {
            override suspend fun export(data: TelemetryData) = throw IllegalStateException("down")
        }
        val recording = object : TelemetryExporter {
            override suspend fun export(data: TelemetryData) {
                received.send(data)
            }
        }
        // Exporters run on Dispatchers.Default, so data arrives asynchronously and the test waits
        // with timeouts.
        val pipeline = TelemetryPipeline(listOf(failing, ConsoleExporter(), recording), CoroutineScope(Dispatchers.Default))
        val collector = DefaultSpanCollector(pipeline)

        collector.startSpan("dropped", context(sampled = false)).end()
        val span = collector.startSpan("sync", context(sampled = true), mapOf("page" to 1))
        span.setAttribute("items", 3)
        // The recorded exception sets the Error status and adds one event whose exception.type is
        // IOException.
        span.recordException(IOException("timeout"))
        span.end()
        // The status is set after end, so the trace still shows Error.
        span.setStatus(SpanStatus.Ok)
        span.end()

        // The unsampled span was ended first; had it been sent, it would arrive first.
        val trace = withTimeout(5_000) { received.receive() } as TraceData
        assertEquals("sync", trace.name)
        assertEquals(SpanStatus.Error, trace.status)
        assertEquals(mapOf("page" to 1, "items" to 3), trace.attributes)
        assertEquals("IOException", trace.events.single().attributes["exception.type"])
        // Ending again (or changing status after end) sends nothing more.
        assertNull(withTimeoutOrNull(300) { received.receive() })
        pipeline.close()
    }
}
