/*
 * Switches playback to another quality that is already in the resolved options, without any new
 * remote resolution. It rejects the current code, a code absent from the options, or a VIP-only
 * option, then builds the playable from the stored option and saves the new code.
 */
package com.yy.myuko.shared.domain.playback.usecase

import arrow.core.Either
import arrow.core.raise.either
import com.yy.myuko.shared.domain.playback.PlayerConfigRepository
import com.yy.myuko.shared.domain.playback.error.PlaybackError
import com.yy.myuko.shared.domain.playback.model.ResolvedQualityOption
import com.yy.myuko.shared.domain.playback.model.SwitchQualityResult
import com.yy.myuko.shared.domain.playback.model.VideoQuality
import com.yy.myuko.shared.domain.playback.model.toPlayable

open class SwitchQualityUseCase(
    private val playerConfigRepository: PlayerConfigRepository,
) {
    open suspend operator fun invoke(
        videoId: String,
        options: List<ResolvedQualityOption>,
        currentQuality: VideoQuality,
        newQuality: VideoQuality,
    ): Either<PlaybackError, SwitchQualityResult> =
        either {
            if (newQuality.sameCodeAs(currentQuality)) {
                raise(PlaybackError.Quality.SameQuality)
            }
            val idx = options.indexOfFirst { it.quality.sameCodeAs(newQuality) }
            if (idx < 0) {
                raise(PlaybackError.Quality.NoAvailable)
            }
            val opt = options[idx]
            // The VIP check reads the stored option's flag, not the flag on newQuality.
            if (opt.quality.isVipOnly) {
                raise(PlaybackError.Quality.VipRequired(newQuality.label))
            }
            val playable = opt.toPlayable()
            // A failed save is ignored, so the switch still succeeds when the preference is not
            // stored.
            playerConfigRepository.saveQuality(videoId, newQuality.code).onLeft { /* ignore */ }
            SwitchQualityResult(newPlayable = playable, newQualityIndex = idx, qualityLabel = newQuality.label)
        }
}
