/*
 * Ktor client plugin that adds app id and platform headers to requests and, when signing is
 * enabled, adds timestamp, nonce and signature headers derived from a secret in the bootstrap
 * state. At install it validates the config and, with signing on, starts a collector that copies
 * each Ready state's server time into a per-plugin time offset. Each request then checks the skip
 * attributes and sign-free path prefixes, waits for a usable bootstrap config, and signs with the
 * offset-corrected clock.
 */
package com.yy.myuko.api.secure

import com.yy.myuko.api.secure.bootstrap.BootstrapState
import com.yy.myuko.api.secure.bootstrap.awaitUsableConfig
import com.yy.myuko.core.platform.logger
import com.yy.myuko.feature.deviceinfo.DeviceProvider

import io.ktor.client.plugins.api.ClientPlugin
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.client.request.header
import io.ktor.http.encodedPath

import kotlin.uuid.Uuid

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock

// 免签路径前缀：命中任一前缀的请求不注入签名 header
private val SIGN_FREE_PATH_PREFIXES = listOf(
    "/api/v1/app/client/auth/bootstrap.jpg",
    "/api/v1/app/client/auth/negotiate",
    "/api/v1/user/encrypt-key",
    "/api/v1/user/login-config",
    "/api/v1/manage/no_auth/sys_admin/encrypt-key"
)

/**
 * 统一 API 安全插件：补齐公共 header + 按需注入 X-Signature 鉴权三件套。
 *
 * - 公共 header（X-App-Id / X-Platform）每条请求都注入。
 * - 签名 header（X-Signature / X-Timestamp / X-Nonce）仅在 [ApiSecurityConfig.signatureEnabled]=true
 *   时按路径注入；命中免签路径前缀或 skipSignature attribute 时跳过。
 * - install 阶段校验 appId、[ApiSecurityConfig.deviceProvider]，签名开启时还校验
 *   [ApiSecurityConfig.bootstrapStateFlow]，缺任一项抛 [IllegalArgumentException]。
 */
val ApiSecurity: ClientPlugin<ApiSecurityConfig> = createClientPlugin("ApiSecurity", ::ApiSecurityConfig) {
    val config = pluginConfig

    // A disabled plugin registers no onRequest hook, so requests get none of these headers, not
    // even X-App-Id.
    if (!config.enabled) {
        return@createClientPlugin
    }

    require(config.appId.isNotBlank()) {
        "ApiSecurity.appId 不能为空"
    }

    val deviceProvider = requireNotNull(config.deviceProvider) {
        "ApiSecurity.deviceProvider 未注入"
    }

    val logger = logger("ApiSecurity")
    //  timeOffset 每个插件实例独立持有
    val state = TimeOffsetState { Clock.System.now().toEpochMilliseconds() }

    //  签名开启时必须注入 bootstrapStateFlow
    val bootstrapFlow = if (config.signatureEnabled) {
        requireNotNull(config.bootstrapStateFlow) {
            "signatureEnabled=true 时必须注入 ApiSecurity.bootstrapStateFlow"
        }
    } else {
        null
    }
    //  监听 bootstrapStateFlow 的 Ready 状态，用服务端时间更新 timeOffset；
    //  使用 client.coroutineContext + SupervisorJob 作为插件自身的 scope
    val collectorScope = if (bootstrapFlow != null) {
        // The SupervisorJob is a child of the client's job, so the collector and nudge coroutines
        // end when the client closes, and a failed nudge coroutine does not cancel the collector.
        CoroutineScope(client.coroutineContext + SupervisorJob(client.coroutineContext.job) + Dispatchers.Default)
            .also { scope ->
                scope.launch {
                    // Only Ready states touch the offset; other states are ignored, so the offset
                    // keeps the last Ready server time.
                    bootstrapFlow.filterIsInstance<BootstrapState.Ready>()
                        .map { it.config.serverTime }
                        .collect { serverTimeMs ->
                            state.updateTimeOffset(serverTimeMs)
                        }
                }
            }
    } else {
        null
    }

    onRequest { builder, _ ->
        //  skipSecurity attribute 完全跳过本插件
        if (builder.attributes.getOrNull(skipSecurityKey) == true) return@onRequest

        //  公共 header：所有请求都注入
        builder.header("X-App-Id", config.appId)
        builder.header("X-Platform", deviceProvider.platform)

        if (!config.signatureEnabled) return@onRequest

        //  skipSignature attribute 跳过签名（X-App-Id/X-Platform 仍注入）
        if (builder.attributes.getOrNull(skipSignatureKey) == true) return@onRequest

        // Matching is by prefix on the encoded path, so a path such as
        // /api/v1/user/login-config/extra is also left unsigned.
        val path = builder.url.encodedPath
        if (SIGN_FREE_PATH_PREFIXES.any { path.startsWith(it) }) {
            logger.d { "免签 path 命中：$path" }
            return@onRequest
        }

        //  bootstrapFlow install 阶段已校验非空，这里再做一次防御。
        val flow = bootstrapFlow ?: throw IllegalArgumentException(
            "signatureEnabled=true 时 bootstrapStateFlow 必须注入（install 阶段已校验）"
        )

        //  等待可用的 BootstrapConfig；不可用时在后台触发重新 bootstrap
        val bootstrapConfig = awaitUsableConfig(
            flow,
            config.bootstrapTimeoutMs
        ) {
            // The nudge runs on the plugin scope so the request is not blocked by it, and
            // runCatching swallows any error it throws; collectorScope is non-null whenever
            // signing is enabled.
            collectorScope?.launch {
                runCatching { config.bootstrapManager?.nudgeReBootstrap() }
            }
        } ?: throw ApiSecurityException("BootstrapConfig 不可用（离线快速失败或 ${config.bootstrapTimeoutMs}ms 内未就绪）path=$path")

        // Timestamp in epoch milliseconds, shifted by the offset learned from the server so that
        // it stays aligned with server time even if the device clock drifts.
        val ts = state.correctedNow()
        // A random UUID without its four dashes gives a 32-character hex nonce.
        val nonce = Uuid.random().toString().replace("-", "")
        val sig = ApiSignatureSigner.sign(
            ts,
            nonce,
            config.appId,
            bootstrapConfig.signSecret
        )
        builder.header("X-Signature", sig)
        builder.header("X-Timestamp", ts.toString())
        builder.header("X-Nonce", nonce)
        //  debug 级别打印签名上下文，便于联调比对
        logger.d { "ApiSecurity method=${builder.method.value} path=$path ts=$ts nonce=$nonce sig=$sig" }
    }
}
