/*
 * Wraps a GenericError so that splash failures reuse its message.
 */
package com.yy.myuko.shared.domain.splash.error

import com.yy.myuko.business.base.error.GenericError

/**
 * 开屏内容获取失败；消息取自包装的 GenericError。
 */
sealed class SplashError(
    val message: String,
) {
    data class Generic(
        val error: GenericError,
    ) : SplashError(error.message)
}
