/*
 * Reports the device id and platform to a heartbeat path and passes the key and config versions
 * from the response headers to the bootstrap manager. HeartbeatClient performs a single beat.
 * HeartbeatScheduler repeats that beat on its own coroutine scope, waiting intervalMs before each
 * one. start and stop guard a single loop job.
 */
package com.yy.myuko.api.heartbeat

import com.yy.myuko.api.secure.bootstrap.BootstrapManager
import com.yy.myuko.feature.deviceinfo.DeviceProvider
import io.ktor.client.HttpClient
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/** 一次心跳带回的版本：密钥版本（0=无）与配置版本（null=无）。 */
data class HeartbeatVersions(val keyVersion: Int, val configVersion: Long?)

/**
 * 安全心跳：向 [urlPath] 上报设备，读回响应头中的密钥 / 配置版本。
 */
class HeartbeatClient(
    private val httpClient: HttpClient,
    private val deviceProvider: DeviceProvider,
    private val urlPath: String,
) {
    suspend fun beat(): HeartbeatVersions {
        val response = httpClient.post(urlPath) {
            header("X-Device-Id", deviceProvider.deviceId)
            contentType(ContentType.Application.Json)
            setBody("""{"deviceId":"${deviceProvider.deviceId}","platform":"${deviceProvider.platform}"}""")
        }
        // Uses the same header parsing as the response interceptor: a missing key version becomes
        // 0 and a missing config version becomes null.
        return HeartbeatVersions(response.keyVersionHeader(), response.configVersionHeader())
    }
}

/**
 * 每 [intervalMs] 心跳一次；版本与当前配置不一致时刷新引导配置。单次失败只跳过该次。构造后须调 [start]。
 */
class HeartbeatScheduler(
    private val client: HeartbeatClient,
    private val bootstrapManager: BootstrapManager,
    private val intervalMs: Long,
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default),
) {
    /**
     * Non-null while a loop is running; start relies on it to ignore repeated calls.
     */
    private var job: Job? = null

    fun start() {
        // A second start while the loop runs does nothing, so each scheduler has at most one loop.
        if (job != null) return
        job = scope.launch {
            while (isActive) {
                // The delay comes before the beat, so with intervalMs 30000 the first heartbeat
                // goes out 30 seconds after start.
                delay(intervalMs)
                // A failed beat or refresh is swallowed and only skips that round; the loop
                // continues until the job is cancelled.
                runCatching {
                    val versions = client.beat()
                    bootstrapManager.reBootstrapIfStale(versions.keyVersion, versions.configVersion)
                }
            }
        }
    }

    fun stop() {
        // Cancelling only the job leaves the scope usable, so start can launch a new loop
        // afterwards.
        job?.cancel()
        job = null
    }
}
