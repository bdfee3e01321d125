package com.yy.myuko.component.ktor.addressing

/**
 * 单次 HTTP 发送结果的分类。
 *
 * 业务成功/失败仅通过 [Response.call] 原样传递，不在此判定 4xx —— 业务错误由核心业务判断。
 */
internal sealed interface SendOutcome<out R> {
    /** 收到了 HTTP 响应。statusCode 用于判定是否触发重试策略。 */
    data class Response<R>(val call: R, val statusCode: Int) : SendOutcome<R>

    /** 网络异常（连接被拒、超时、网络不可达）。 */
    data class NetworkError(val cause: Throwable) : SendOutcome<Nothing>
}
