package com.yy.myuko.api.secure.fingerprint

import com.yy.myuko.api.secure.bootstrap.BootstrapConfig
import com.yy.myuko.api.secure.bootstrap.awaitUsableConfig
import com.yy.myuko.core.platform.logger
import com.yy.myuko.feature.devicefingerprint.DeviceFingerprintComposer
import com.yy.myuko.feature.devicefingerprint.DeviceFingerprintException
import com.yy.myuko.feature.devicefingerprint.FingerprintBootstrapInput

import io.ktor.client.plugins.api.ClientPlugin
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.client.request.header
import io.ktor.http.encodedPath

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.job
import kotlinx.coroutines.launch

/**
 * Secure API device-fingerprint plugin.
 *
 * For each request (unless marked with [skipDeviceFingerprintKey]) it waits up to
 * [ApiDeviceFingerprintPluginConfig.bootstrapTimeoutMs] for a usable [BootstrapConfig], composes the
 * fingerprint headers with [DeviceFingerprintComposer] and writes them onto the request.
 * When no usable configuration is available, [DeviceFingerprintException] is thrown.
 */
val ApiDeviceFingerprint: ClientPlugin<ApiDeviceFingerprintPluginConfig> = createClientPlugin(
  name = "ApiDeviceFingerprint",
  createConfiguration = ::ApiDeviceFingerprintPluginConfig,
  body = {
    if (!pluginConfig.enabled) return@createClientPlugin
    // A local copy: Ktor's DSL marker forbids the implicit plugin receiver inside onRequest.
    val pluginConfig = this.pluginConfig
    val composer = pluginConfig.composer
      ?: throw IllegalArgumentException("ApiDeviceFingerprint.composer 未注入")
    val bootstrapStateFlow = pluginConfig.bootstrapStateFlow
      ?: throw IllegalArgumentException("ApiDeviceFingerprint.bootstrapStateFlow 未注入")
    val debugLog = logger("ApiDeviceFingerprint")
    /** Supervisor scope bound to the client's job, used to nudge a re-bootstrap. */
    val triggerScope = CoroutineScope(
      client.coroutineContext + SupervisorJob(client.coroutineContext.job) + Dispatchers.Default
    )
    onRequest { request, _ ->
      if (request.attributes.getOrNull(skipDeviceFingerprintKey) == true) return@onRequest
      // Wait for a usable config; a missing one nudges a re-bootstrap.
      val bootstrapConfig = awaitUsableConfig(bootstrapStateFlow, pluginConfig.bootstrapTimeoutMs) {
        // Runs detached on the supervisor scope so the nudge never delays this request, and
        // runCatching keeps a nudge failure from reaching the request or cancelling the scope.
        // With no bootstrapManager set, nothing is nudged.
        triggerScope.launch { runCatching { pluginConfig.bootstrapManager?.nudgeReBootstrap() } }
      }
        ?: throw DeviceFingerprintException(
          "BootstrapConfig 不可用（离线快速失败或 ${pluginConfig.bootstrapTimeoutMs}ms 内未就绪）",
        )
      // A config without fpAlgo fails the request rather than sending it without fingerprint
      // headers.
      val input = bootstrapConfig.toFingerprintInput()
        ?: throw DeviceFingerprintException("BootstrapConfig.fpAlgo 缺失")
      val headers = composer.compose(input)
      // header() appends, so a same-named header already on the request is kept alongside, not
      // replaced.
      headers.forEach { (k, v) -> request.header(k, v) }
      // Only header names are logged; values stay out of the log.
      debugLog.d { "fp inject path=${request.url.encodedPath} keys=${headers.keys}" }
    }
  },
)

/** BootstrapConfig -> fingerprint compose input; null when fpAlgo is missing. */
fun BootstrapConfig.toFingerprintInput(): FingerprintBootstrapInput? {
  // The caller turns this null into a DeviceFingerprintException.
  val algo = fpAlgo ?: return null
  return FingerprintBootstrapInput(
    mbase64Table = mbase64Table.tableStr,
    fpAlgoVersion = algo.version,
    fpHmacSecretHex = algo.hmacSecret,
  )
}
