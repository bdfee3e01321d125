/*
 * Wraps the play-source use case for a single Preparing state. The selection and quality are fixed
 * at construction, while skipLocal, adToken and adSignature are read from the state snapshot on
 * each call, so changes made to them after construction are picked up.
 */
package com.yy.myuko.shared.presentation.screen.episode.statemachine.playback

import arrow.core.Either
import com.freeletics.flowredux2.ChangeableState
import com.yy.myuko.shared.domain.playback.error.PlaybackError
import com.yy.myuko.shared.domain.playback.model.ResolvedPlaySource
import com.yy.myuko.shared.presentation.screen.episode.EpisodeSelection
import com.yy.myuko.shared.presentation.screen.episode.PlaybackState
import com.yy.myuko.shared.presentation.screen.episode.mapper.toDomain
import com.yy.myuko.shared.presentation.screen.episode.model.VideoQualityUi

/**
 * 播放源解析器
 *
 * 在 Preparing 状态下，将选集与画质解析为可播放源。
 * 跳过本地、广告令牌和签名在调用时从当前 Preparing 状态读取。
 */
internal class PlaybackSourceResolver(
    private val owner: PlaybackStateMachine,
    private val selection: EpisodeSelection,
    private val currentQuality: VideoQualityUi?,
    private val preparingState: ChangeableState<PlaybackState.Preparing>
) {
    suspend operator fun invoke(): Either<PlaybackError, ResolvedPlaySource> {
        // A null quality stays null; otherwise it is mapped to its domain form. The selection
        // becomes an episode key under the owner's video id.
        return owner.resolvePlaySourceUseCase(
            owner.domainCatalog,
            selection.toEpisodeKey(owner.videoId),
            currentQuality?.toDomain(),
            preparingState.snapshot.skipLocal,
            preparingState.snapshot.adToken,
            preparingState.snapshot.adSignature
        )
    }
}
