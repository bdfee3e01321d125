package com.yy.myuko.api.response

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.auth.AuthProvider
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * 统一响应信封：`{code, msg, data}`。
 */
@Serializable
data class ApiResponse<T>(
    val code: Int,
    val msg: String = "",
    val data: T? = null,
)

/**
 * 响应验证器配置。
 *
 * @param json 解析 data 字段用的 Json
 * @param successCodes 视为成功的业务码
 */
class ApiValidatorConfig(
    val json: Json,
    val successCodes: Set<Int> = setOf(0, 200),
)

/** 419 响应的 data：验证挑战。 */
@Serializable
internal data class ChallengeData(
    val challengeId: String = "",
    val challengeType: String = "slider",
)

/** 429 响应的 data：建议多少秒后重试。 */
@Serializable
internal data class RetryAfterData(
    val retryAfter: Int? = null,
)

/**
 * 安装 Bearer 等认证：[providers] 为各处注册的 [AuthProvider]（如带刷新令牌的 Bearer）。
 */
fun HttpClientConfig<*>.installApiAuth(providers: List<AuthProvider>) {
    install(Auth) {
        this.providers.addAll(providers)
    }
}
