package com.yy.myuko.api.response

/**
 * API 异常
 *
 * 包含业务错误详情，用于在客户端处理不同类型的错误
 */
sealed class ApiException(
    val code: Int,
    override val message: String,
    override val cause: Throwable? = null
) : Exception(message, cause) {

    /**
     * 需要人机验证（419）
     * @param challengeId 验证挑战 ID
     * @param challengeType 挑战类型
     */
    class ChallengeRequired(
        message: String,
        val challengeId: String,
        val challengeType: String
    ) : ApiException(419, message)

    /**
     * 验证已过期（420）
     */
    class ChallengeExpired(
        message: String
    ) : ApiException(420, message)

    /**
     * 请求频率限制（429）
     * @param retryAfter 建议重试时间
     */
    class TooManyRequests(
        message: String,
        val retryAfter: Int? = null
    ) : ApiException(429, message)

    /**
     * 认证失败（401）
     */
    class Unauthorized(
        message: String
    ) : ApiException(401, message)

    /**
     * 权限不足（403）
     */
    class Forbidden(
        message: String
    ) : ApiException(403, message)

    /**
     * 资源不存在（404）
     */
    class NotFound(
        message: String
    ) : ApiException(404, message)

    /**
     * 请求参数错误（400）
     */
    class BadRequest(
        message: String
    ) : ApiException(400, message)

    /**
     * 业务错误（通用）
     * @param code 业务错误码
     */
    class BusinessError(
        code: Int,
        message: String
    ) : ApiException(code, message)

    /**
     * 服务器错误（500）
     */
    class InternalServerError(
        message: String
    ) : ApiException(500, message)

    /**
     * 网关错误（502）
     */
    class BadGateway(
        message: String
    ) : ApiException(502, message)

    /**
     * 服务不可用（503）
     */
    class ServiceUnavailable(
        message: String
    ) : ApiException(503, message)

    /**
     * 网关超时（504）
     */
    class GatewayTimeout(
        message: String
    ) : ApiException(504, message)
}
