/*
 * Retries a signed request once when an HTTP 200 response carries one of a fixed set of business
 * codes, after a fresh bootstrap config has been obtained. Each request is sent through an
 * HttpSend interceptor. The interceptor reads the body code with peekApiResponseCode, checks
 * whether a retry already happened and whether the body can be resent, then waits on the dedup
 * helper before sending again. A request attribute records the retry so a second failure is passed
 * through.
 */
package com.yy.myuko.api.secure.sign

import com.yy.myuko.api.secure.ApiSecurityException
import com.yy.myuko.component.ktor.isReplayable
import com.yy.myuko.core.platform.logger
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.save
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.plugin
import io.ktor.client.plugins.api.ClientPlugin
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.client.statement.bodyAsText
import io.ktor.http.content.OutgoingContent
import io.ktor.util.AttributeKey
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** 标记该请求已做过一次签名重试 */
val SignRetryAttemptedKey: AttributeKey<Boolean> = AttributeKey("ApiSignRetryAttempted")

/** 签名校验失败响应的业务 code 白名单 */
private val SignRetryBusinessCodes: Set<Int> = setOf(
    4104,
    4105,
    4107,
)

val ApiSignRetryPlugin: ClientPlugin<ApiSignRetryPluginConfig> = createClientPlugin(
    name = "ApiSignRetryPlugin",
    createConfiguration = ::ApiSignRetryPluginConfig,
) {
    // When disabled, no interceptor is installed and every request goes out untouched.
    if (!pluginConfig.enabled) return@createClientPlugin

    // A missing manager fails when the plugin is installed, not on the first request.
    val manager = requireNotNull(pluginConfig.bootstrapManager) {
        "ApiSignRetryPlugin.bootstrapManager 未注入"
    }
    val dedup = ApiSignRetryDedup(manager)
    val logger = logger("ApiSignRetryPlugin")

    client.plugin(HttpSend).intercept { request ->
        // 拍摄快照：锁定触发校验失败的 configVersion
        val triggeringConfigVersion = manager.config.value?.configVersion ?: 0L

        // 同步发出原请求（attempt=0）
        val firstCall = execute(request)

        // 仅在 HTTP 200 时检查业务 code；其他状态码透传
        if (firstCall.response.status.value != 200) return@intercept firstCall

        // 缓存响应体以便后续透传；同时嗅探业务 code
        val responseCall = firstCall.save()
        // The body was saved on the line above, so reading it here still leaves it readable for
        // the caller; an unparsable body counts as a normal response.
        val code = peekApiResponseCode(responseCall, pluginConfig.json)
            ?: return@intercept responseCall
        if (code !in SignRetryBusinessCodes) return@intercept responseCall

        // 命中白名单 code；判断是否已尝试过一次
        val alreadyAttempted = request.attributes.getOrNull(SignRetryAttemptedKey) == true
        // The flag is only written after a successful re-bootstrap, so it limits each request to
        // one retry.
        if (alreadyAttempted) {
            logger.d { "已重试过，不再触发；code=$code 透传业务层" }
            return@intercept responseCall
        }

        // 判断请求体是否可重发。
        // 仅 OutgoingContent 子类型须走 isReplayable；其它类型（null/ByteArray/ByteReadPacket/String 等）一律视作可重发
        val outgoingBody = request.body as? OutgoingContent
        if (outgoingBody != null && !outgoingBody.isReplayable()) {
            logger.d { "请求体不可重放，跳过签名重试；code=$code 透传业务层" }
            return@intercept responseCall
        }

        // 同步等取最新 configVersion
        try {
            // The version captured before the first send is passed in here, not the current one;
            // only ApiSecurityException is handled, and any other exception propagates.
            dedup.reBootstrapDedupedThenAwait(
                awaitTimeoutMs = pluginConfig.retryTimeoutMs,
                triggeringConfigVersion = triggeringConfigVersion,
            )
        } catch (e: ApiSecurityException) {
            logger.w(e) { "等新 BootstrapConfig 超时，code=$code 透传" }
            return@intercept responseCall
        }

        // 写入 attempt 标记
        request.attributes.put(SignRetryAttemptedKey, true)
        // The retried call is returned as it is, without checking its code again.
        logger.d { "code=$code 已 reBootstrap 完成，重发请求一次" }

        // 重发同一 HttpRequestBuilder
        execute(request)
    }
}

/** 嗅探业务响应 JSON 的 code 字段；非统一格式或解析失败返回 null */
suspend fun peekApiResponseCode(call: HttpClientCall, json: Json): Int? {
    // If reading the body fails, the result is null.
    val bodyText = runCatching { call.response.bodyAsText() }.getOrNull() ?: return null
    return runCatching {
        // A non-object body, a missing "code", or a value that is not an int yields null;
        // {"code":4105} yields 4105.
        val element = json.parseToJsonElement(bodyText).jsonObject["code"]?.jsonPrimitive
        element?.intOrNull
    }.getOrNull()
}
