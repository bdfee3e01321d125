/*
 * Converts a DomainError into the playback layer's PlaybackError: HTTP errors are split by status
 * code and description, other network, persistence and serialization errors get fixed messages,
 * and anything else is wrapped via toGenericError.
 */
@file:JvmName("PlaybackErrorKt")

package com.yy.myuko.shared.domain.playback.error

import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.business.base.error.toGenericError

@Suppress("CyclomaticComplexMethod")
fun DomainError.toPlaybackError(): com.yy.myuko.shared.domain.playback.error.PlaybackError {
    // Http is matched first because it is also a Network subtype and would otherwise get the
    // PlayersFailed message.
    return when (this) {
        is DomainError.Network.Http -> when {
            // The exact codes are checked before the 4000-and-up range, since when takes the first
            // match.
            code == 4209 ->
                com.yy.myuko.shared.domain.playback.error.PlaybackError.LoginRequired
            code == 4201 ->
                com.yy.myuko.shared.domain.playback.error.PlaybackError.Load.Unavailable(
                    description.ifBlank { "资源不存在或已下架" },
                )
            code == 4203 ->
                com.yy.myuko.shared.domain.playback.error.PlaybackError.Load.Unavailable(
                    description.ifBlank { "请求参数有误" },
                )
            // Example: code 4500 with description "x" yields Load.Failed("x"); code 4500 with a
            // blank description falls through to Generic.
            code >= 4000 && description.isNotBlank() ->
                com.yy.myuko.shared.domain.playback.error.PlaybackError.Load.Failed(
                    description,
                )
            else ->
                com.yy.myuko.shared.domain.playback.error.PlaybackError.Generic(
                    this.toGenericError(),
                )
        }

        is DomainError.Network ->
            com.yy.myuko.shared.domain.playback.error.PlaybackError.Load.PlayersFailed(
                "网络请求失败",
            )

        is DomainError.Persistence ->
            com.yy.myuko.shared.domain.playback.error.PlaybackError.Config.SaveFailed(
                "本地存储异常",
            )

        DomainError.Serialization ->
            com.yy.myuko.shared.domain.playback.error.PlaybackError.Load.Failed(
                "播放出了点问题，重试一下",
            )

        else ->
            com.yy.myuko.shared.domain.playback.error.PlaybackError.Generic(
                this.toGenericError(),
            )
    }
}
