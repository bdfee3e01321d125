package com.yy.myuko.api.secure.bootstrap

import com.yy.myuko.api.secure.fingerprint.skipDeviceFingerprintKey
import com.yy.myuko.api.secure.skipSignatureKey
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.readRawBytes
import io.ktor.http.isSuccess

/**
 * 下载引导配置密文（免签路径）。
 *
 * @param httpClient 每次下载时取一次 HttpClient
 * @param appId 应用标识
 * @param clock 当前时间（毫秒），随请求带上
 */
class BootstrapClient(
    private val httpClient: () -> HttpClient,
    private val appId: String,
    private val clock: () -> Long,
) {
    /** 下载 [version] 版本的配置密文字节。 */
    suspend fun download(version: Int): ByteArray {
        val response = httpClient().get(BOOTSTRAP_PATH) {
            parameter("appId", appId)
            parameter("v", version)
            parameter("t", clock())
            attributes.put(skipSignatureKey, true)
            // The fingerprint needs the bootstrap config, which this call is about to fetch or use.
            attributes.put(skipDeviceFingerprintKey, true)
        }
        check(response.status.isSuccess()) { "bootstrap 下载失败：HTTP ${response.status.value}" }
        return response.readRawBytes()
    }

    private companion object {
        const val BOOTSTRAP_PATH = "/api/v1/app/client/auth/bootstrap.jpg"
    }
}
