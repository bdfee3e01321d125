/*
 * Defines the closed set of hotplug errors, each exposing a message, so callers can handle every
 * case exhaustively with when.
 */
package com.yy.myuko.business.hotplug.error

import com.yy.myuko.business.base.error.GenericError

/**
 * 热更错误：
 * - 上游失败用 [Upstream] 包 [GenericError]
 * - 业务逻辑错误用专用变体
 */
sealed interface HotplugError {
    val message: String

    /**
     * message defaults to the wrapped GenericError's message but can be overridden per instance,
     * and it takes part in equals.
     */
    data class Upstream(
        val genericError: GenericError,
        override val message: String = genericError.message,
    ) : HotplugError

    /**
     * Singleton variants carry fixed messages.
     */
    data object PatchFileCheckFailed : HotplugError {
        override val message: String = "补丁文件校验失败"
    }

    data object LocalPatchNotFound : HotplugError {
        override val message: String = "本地调试补丁未找到"
    }

    /**
     * These variants carry only caller-supplied text, so two instances are equal exactly when
     * their messages match.
     */
    data class DowngradeOrEqualBlocked(
        override val message: String,
    ) : HotplugError

    data class NoDistributablePackage(
        override val message: String,
    ) : HotplugError

    data class DownloadFailed(
        override val message: String,
    ) : HotplugError

    data class PatchApplyFailed(
        override val message: String,
    ) : HotplugError

    data class PatchRevokeFailed(
        override val message: String,
    ) : HotplugError
}
