/*
 * Watches every HTTP response for the key-version and config-version headers. When either header
 * carries a value, it asks the bootstrap manager in the background to refresh if its config is
 * stale. The plugin does nothing unless enabled, and once enabled it requires a bootstrap manager.
 * Refreshes run in a child scope of the client, so a failure never breaks the response being
 * delivered.
 */
package com.yy.myuko.api.heartbeat

import com.yy.myuko.api.secure.bootstrap.BootstrapManager
import io.ktor.client.plugins.api.ClientPlugin
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.client.statement.HttpResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.job
import kotlinx.coroutines.launch

class ApiKeyVersionInterceptorPluginConfig {
    /**
     * Defaults to false, so installing the plugin without setting it leaves every response
     * untouched.
     */
    var enabled: Boolean = false
    var bootstrapManager: BootstrapManager? = null
}

/** 响应头里的密钥版本；缺失或非法为 0。 */
internal fun HttpResponse.keyVersionHeader(): Int = headers["X-Key-Version"]?.toIntOrNull() ?: 0

/** 响应头里的配置版本；缺失或非法为 null。 */
internal fun HttpResponse.configVersionHeader(): Long? = headers["X-Config-Version"]?.toLongOrNull()

/**
 * 读每个响应的 X-Key-Version / X-Config-Version，与当前配置不一致时在后台去重刷新引导配置。
 */
val ApiKeyVersionInterceptor: ClientPlugin<ApiKeyVersionInterceptorPluginConfig> =
    createClientPlugin("ApiKeyVersionInterceptor", ::ApiKeyVersionInterceptorPluginConfig) {
        if (!pluginConfig.enabled) return@createClientPlugin
        // If the plugin is enabled without a manager, installation fails with this message when
        // the client is built, not at the first response.
        val manager = requireNotNull(pluginConfig.bootstrapManager) {
            "ApiKeyVersionInterceptor.bootstrapManager 未注入"
        }
        // The SupervisorJob is parented to the client's job, so refreshes are cancelled when the
        // client closes and one failing launch does not cancel the others; Dispatchers.Default
        // keeps refresh work off the response path.
        val scope = CoroutineScope(client.coroutineContext + SupervisorJob(client.coroutineContext.job) + Dispatchers.Default)
        onResponse { response ->
            val keyVersion = response.keyVersionHeader()
            val configVersion = response.configVersionHeader()
            // A missing or non-numeric key version reads as 0, and a missing config version reads
            // as null. A response with, for example, X-Key-Version: abc and no config header
            // therefore triggers nothing.
            if (keyVersion <= 0 && configVersion == null) return@onResponse
            // runCatching swallows any refresh failure; the comparison with the current config is
            // left to reBootstrapIfStale.
            scope.launch { runCatching { manager.reBootstrapIfStale(keyVersion, configVersion) } }
        }
    }
