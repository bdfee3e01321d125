package com.yy.myuko.api.secure.sign

import com.yy.myuko.api.secure.ApiSecurityException
import com.yy.myuko.api.secure.bootstrap.BootstrapManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.Json

/** [ApiSignRetryPlugin] 插件配置。 */
class ApiSignRetryPluginConfig {
    var enabled: Boolean = false
    var retryTimeoutMs: Long = 10000
    var bootstrapManager: BootstrapManager? = null
    var json: Json = Json { ignoreUnknownKeys = true }
}

/**
 * 签名失败后的去重刷新：并发的失败请求共用一次 reBootstrap，各自等到配置版本离开触发时的版本。
 */
internal class ApiSignRetryDedup(private val manager: BootstrapManager) {

    /**
     * 触发（或搭上已在执行的）reBootstrap，再等 [awaitTimeoutMs] 内出现不同于
     * [triggeringConfigVersion] 的配置，或刷新后的新配置实例。
     *
     * @throws ApiSecurityException 超时仍无新配置
     */
    suspend fun reBootstrapDedupedThenAwait(awaitTimeoutMs: Long, triggeringConfigVersion: Long) {
        val before = manager.config.value
        withTimeoutOrNull(awaitTimeoutMs) {
            // false means another refresh is in flight; the wait below then picks up its result.
            val refreshed = runCatching { manager.nudgeReBootstrap() }.getOrDefault(false)
            manager.config.first { config ->
                config != null && (config.configVersion != triggeringConfigVersion || (refreshed || config !== before))
            }
        } ?: throw ApiSecurityException("签名重试：${awaitTimeoutMs}ms 内未等到新的 BootstrapConfig")
    }
}
