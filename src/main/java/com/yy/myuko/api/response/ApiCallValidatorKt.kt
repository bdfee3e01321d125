/*
 * Installs a Ktor response validator that turns failed calls into ApiException subclasses. For a
 * JSON response, or one with an X-Encrypted header, it first tries to read the ApiResponse
 * envelope and maps any code outside config.successCodes through the business-code table. A
 * readable envelope ends validation. Only when no envelope is read does the HTTP status decide,
 * through a separate status table. Only the business table reads the data field, for 419 and 429.
 */
package com.yy.myuko.api.response

import io.ktor.client.HttpClientConfig
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpCallValidator
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/**
 * 安装 API 响应验证插件到 HTTP 客户端
 *
 * 该插件会自动处理以下情况：
 * 1. 业务错误：响应体可解析但业务码非成功的情况
 * 2. HTTP 错误：通过标准 HTTP 状态码表示错误的情况
 * 3. 特殊业务码：如 419 (验证挑战) 和 429 (频率限制)
 *
 * @param config 验证器配置，可自定义成功码列表
 */
internal fun HttpClientConfig<*>.installApiValidator(config: ApiValidatorConfig) {
    install(HttpCallValidator) {
        /*
         * 验证流程：
         * 1. 对 JSON 或加密响应，尝试解析为 ApiResponse<JsonElement>
         * 2. 如果解析成功，检查业务码是否在成功列表中
         * 3. 如果未能解析且 HTTP 状态码不是 2xx，抛出相应的异常
         */
        validateResponse { response ->
            val contentType = response.contentType()
            val encrypted = response.headers["X-Encrypted"] != null
            val isJson = contentType?.match(ContentType.Application.Json) == true

            // Any other content type skips envelope parsing and is judged by status alone.
            if (isJson || encrypted) {
                // A body that fails to parse yields null, so control falls through to the HTTP
                // status check.
                runCatching {
                    response.call.response.body<ApiResponse<JsonElement>>()
                }.getOrNull()?.let { apiResponse ->
                    if (apiResponse.code !in config.successCodes) {
                        throw mapBusinessCodeToException(apiResponse.code, apiResponse.msg, apiResponse.data, config.json)
                    }
                    // Returning here skips the status check, so an envelope with a success code
                    // passes even on an HTTP 500.
                    return@validateResponse
                }
            }

            if (!response.status.isSuccess()) {
                throw mapHttpStatusToException(response.status)
            }
        }
    }
}

/**
 * 将后端业务码映射到对应的异常
 *
 * @param code 业务码
 * @param message 错误消息
 * @param data 响应中的 data 字段（可能为 null）
 * @param json JSON 解析器，用于解析 data 字段
 * @return 对应的异常类型
 */
private fun mapBusinessCodeToException(
    code: Int,
    message: String,
    data: JsonElement?,
    json: Json
): ApiException {
    return when (code) {
        400 -> ApiException.BadRequest(message)
        401 -> ApiException.Unauthorized(message)
        403 -> ApiException.Forbidden(message)
        404 -> ApiException.NotFound(message)
        419 -> {
            // Missing or malformed data becomes null, giving challengeId "" and challengeType
            // "slider".
            val challengeData = try {
                data?.let { json.decodeFromJsonElement(ChallengeData.serializer(), it) }
            } catch (e: Exception) {
                null
            }
            ApiException.ChallengeRequired(
                message,
                challengeData?.challengeId ?: "",
                challengeData?.challengeType ?: "slider"
            )
        }
        420 -> ApiException.ChallengeExpired(message)
        429 -> {
            // If data is absent or cannot be decoded, retryAfter stays null.
            val retryData = try {
                data?.let { json.decodeFromJsonElement(RetryAfterData.serializer(), it) }
            } catch (e: Exception) {
                null
            }
            ApiException.TooManyRequests(message, retryData?.retryAfter)
        }
        500 -> ApiException.InternalServerError(message)
        502 -> ApiException.BadGateway(message)
        503 -> ApiException.ServiceUnavailable(message)
        504 -> ApiException.GatewayTimeout(message)
        else -> ApiException.BusinessError(code, message)
    }
}

/**
 * 将 HTTP 状态码映射到对应的异常
 *
 * @param status HTTP 状态码
 * @return 对应的异常类型
 */
private fun mapHttpStatusToException(status: HttpStatusCode): ApiException {
    return when (status.value) {
        400 -> ApiException.BadRequest(status.description)
        401 -> ApiException.Unauthorized(status.description)
        403 -> ApiException.Forbidden(status.description)
        404 -> ApiException.NotFound(status.description)
        // The status path never reads a body, so retryAfter stays at its null default.
        429 -> ApiException.TooManyRequests(status.description)
        500 -> ApiException.InternalServerError(status.description)
        502 -> ApiException.BadGateway(status.description)
        503 -> ApiException.ServiceUnavailable(status.description)
        504 -> ApiException.GatewayTimeout(status.description)
        else -> when (status.value) {
            in 400..499 -> ApiException.BadRequest("客户端错误: ${status.description}")
            in 500..599 -> ApiException.InternalServerError("服务器错误: ${status.description}")
            else -> ApiException.BusinessError(status.value, status.description)
        }
    }
}
