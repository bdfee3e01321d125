package com.yy.myuko.shared.presentation.screen.episode.statemachine.playback

import androidx.compose.runtime.internal.StabilityInferred
import com.yy.myuko.feature.videoplayer.player.PlayerErrorKind
import com.yy.myuko.shared.domain.playback.error.PlaybackError

/**
 * 首要输入事件：一次"要把这集播起来"的尝试在哪里栽了。
 */
sealed interface PlaybackFailure {
    /** 解析阶段失败。 */
    data class Resolve(val error: PlaybackError) : PlaybackFailure

    /** 远端播放器上报的错误，[kind] 可能未知。 */
    data class RemotePlayer(val kind: PlayerErrorKind?, val message: String) : PlaybackFailure

    /** 本机播放器错误。 */
    data class LocalPlayer(val message: String) : PlaybackFailure
}
