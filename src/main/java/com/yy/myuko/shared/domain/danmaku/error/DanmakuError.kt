/*
 * Each danmaku failure carries a ready-to-show Chinese user message built from its constructor
 * arguments, for example ContentTooLong(20) puts 20 into the length message. Generic reuses the
 * wrapped GenericError's message as its own.
 */
package com.yy.myuko.shared.domain.danmaku.error

import com.yy.myuko.business.base.error.GenericError

sealed class DanmakuError(val message: String) {

    data class LoadFailed(private val reason: String) : DanmakuError("加载弹幕失败：$reason")

    data class ConfigSaveFailed(private val reason: String) : DanmakuError("保存弹幕配置失败：$reason")

    data object UserNotLoggedIn : DanmakuError(message = "请先登录后再发送弹幕")

    data object EmptyContent : DanmakuError(message = "弹幕内容不能为空")

    data class ContentTooLong(private val maxLength: Int) :
        DanmakuError(message = "弹幕内容不能超过${maxLength}字")

    data class RateLimited(private val retryAfterSeconds: Int) :
        DanmakuError(message = "发送太频繁，请${retryAfterSeconds}秒后再试")

    data class Generic(private val error: GenericError) : DanmakuError(error.message)
}
