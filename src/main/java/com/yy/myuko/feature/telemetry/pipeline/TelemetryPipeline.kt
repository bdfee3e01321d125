package com.yy.myuko.feature.telemetry.pipeline

import co.touchlab.kermit.Logger
import com.yy.myuko.feature.telemetry.exporter.TelemetryExporter
import com.yy.myuko.feature.telemetry.model.TelemetryData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * 遥测管线：emit 不阻塞调用方，数据排队后在 [scope] 中依次交给每个导出器。
 * 队列满时丢弃新数据（emit 返回 false）；单个导出器失败不影响其他导出器。
 */
class TelemetryPipeline(
    private val exporters: List<TelemetryExporter>,
    scope: CoroutineScope,
    capacity: Int = 256,
) {
    private val log = Logger.withTag("TelemetryPipeline")
    private val queue = Channel<TelemetryData>(capacity)

    init {
        scope.launch {
            for (data in queue) {
                for (exporter in exporters) {
                    try {
                        exporter.export(data)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        log.w(e) { "导出失败: exporter=${exporter::class.simpleName}" }
                    }
                }
            }
        }
    }

    /** Queues [data]; false when the queue is full or the pipeline is closed. */
    fun emit(data: TelemetryData): Boolean = queue.trySend(data).isSuccess

    /** Stops accepting data; what is queued is still exported. */
    fun close() {
        queue.close()
    }
}
