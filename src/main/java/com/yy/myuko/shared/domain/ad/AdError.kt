/*
 * Each case carries a user-facing message. NotShown and LoadFailed fall back to default text when
 * their reason is blank. Only UserClosed and LoadFailed override adToken and adSignature; every
 * other case returns null for both.
 */
package com.yy.myuko.shared.domain.ad

import com.yy.myuko.business.base.error.DomainError

/**
 * 广告未展示或失败的原因。[adToken]/[adSignature] 在已取得签名后失败时仍带上。
 */
sealed class AdError(val message: String) {
    open val adToken: String? get() = null
    open val adSignature: String? get() = null

    data object NotEnabled : AdError("广告未开启")
    data object Unsupported : AdError("平台不支持广告")
    data object Timeout : AdError("广告超时")
    data object LoginRequired : AdError("登录后才能领取奖励")
    /**
     * A blank reason, such as an empty denyReason from the server, gets the default message.
     */
    data class NotShown(val reason: String) : AdError(reason.ifBlank { "当前不展示广告" })
    data object QuotaExhausted : AdError("今日广告次数已用完")
    data object SdkNotReady : AdError("广告SDK未就绪")
    /**
     * Keeps the DomainError for inspection, but the message is fixed regardless of the error.
     */
    data class NetworkError(val error: DomainError) : AdError("广告请求失败")
    data class UserClosed(override val adToken: String?, override val adSignature: String?) : AdError("广告未看完")
    data class LoadFailed(val reason: String, override val adToken: String?, override val adSignature: String?) :
        AdError(reason.ifBlank { "广告加载失败" })
}
