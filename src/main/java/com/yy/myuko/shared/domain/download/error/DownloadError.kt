/*
 * Defines the closed set of download failures, each exposing a ready-to-show message. Fixed cases
 * are singleton objects with constant text. Parameterised cases build their message once, at
 * construction, from the wrapped reason string or error.
 */
package com.yy.myuko.shared.domain.download.error

import com.yy.myuko.business.base.error.GenericError

sealed interface DownloadError {
    val message: String

    data object UserNotLoggedIn : DownloadError {
        override val message: String = "请先登录"
    }

    data object VipRequired : DownloadError {
        override val message: String = "该集需要VIP权限"
    }

    data object DuplicateSubmit : DownloadError {
        override val message: String = "请勿重复提交"
    }

    data object RetryFailed : DownloadError {
        override val message: String = "续传失败，请稍后重试"
    }

    data object SourceUnavailable : DownloadError {
        override val message: String = "当前播放源、剧集或清晰度已不可用，请重新选择后下载"
    }

    data class StartDownloadFailed(private val reason: String) : DownloadError {
        override val message: String = "启动下载失败：$reason"
    }

    data class NetworkFailed(private val reason: String) : DownloadError {
        override val message: String = "下载请求失败：$reason"
    }

    /**
     * Only required is public. The message leaves out both byte counts, so a caller that wants to
     * show sizes has to read required itself.
     */
    data class StorageInsufficient(val required: Long, private val available: Long) : DownloadError {
        override val message: String = "存储空间不足"
    }

    /**
     * Reuses the message of the wrapped GenericError instead of adding download-specific text.
     */
    data class Generic(private val error: GenericError) : DownloadError {
        override val message: String = error.message
    }
}
