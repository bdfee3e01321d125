/*
 * Translates domain and video errors into DownloadError values for the download flow. The first
 * matching branch wins, so the order of the checks decides the result.
 */
@file:JvmName("DownloadErrorKt")

package com.yy.myuko.shared.domain.download.error

import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.business.base.error.GenericError
import com.yy.myuko.business.base.error.toGenericError
import com.yy.myuko.shared.domain.video.error.VideoError

fun DomainError.toDownloadError(): DownloadError {
    return when {
        // Tested before the broader Network branch; otherwise an unauthorized response would
        // surface as NetworkFailed.
        this is DomainError.Network.Unauthorized -> DownloadError.UserNotLoggedIn
        // Server business codes for download requests
        this is DomainError.Network.Http -> when (code) {
            4207 -> DownloadError.DuplicateSubmit
            4208 -> DownloadError.VipRequired
            4209 -> DownloadError.UserNotLoggedIn
            else -> DownloadError.Generic(this.toGenericError())
        }

        this is DomainError.Network -> DownloadError.NetworkFailed("网络请求失败")
        this == DomainError.Serialization -> DownloadError.NetworkFailed("数据解析失败")
        else -> DownloadError.Generic(this.toGenericError())
    }
}

/**
 * Only NoAvailablePlayers gets a download-specific message; any other unmatched case becomes
 * GenericError.Unknown.
 */
fun VideoError.toDownloadError(): DownloadError {
    return when (this) {
        is VideoError.NoAvailablePlayers -> DownloadError.StartDownloadFailed("视频无可用播放源")
        is VideoError.Generic -> DownloadError.Generic(error)
        else -> DownloadError.Generic(GenericError.Unknown)
    }
}
