/*
 * Declares the sealed set of playback actions: episode selection and navigation, continue-watching
 * prompts, progress reports, quality, speed and aspect-ratio changes, errors and retries. Because
 * the interface is sealed, a when over PlaybackAction can be exhaustive.
 */
package com.yy.myuko.shared.presentation.screen.episode.statemachine.playback

import com.yy.myuko.feature.videoplayer.player.PlayerErrorKind
import com.yy.myuko.shared.domain.episode.model.EpisodeKey
import com.yy.myuko.shared.presentation.screen.episode.PlaybackLoginRequest
import com.yy.myuko.shared.presentation.screen.episode.PlaybackQualitySelectionRequest
import com.yy.myuko.shared.presentation.screen.episode.model.VideoQualityUi
import org.tallator.mediamp.features.AspectRatioMode

sealed interface PlaybackAction {
    data class SelectEpisode(
        val episodeName: String,
        val episodeNumber: Int,
    ) : PlaybackAction

    data object PreviousEpisode : PlaybackAction

    data object NextEpisode : PlaybackAction

    data object StartPlayback : PlaybackAction

    data object AcceptContinueWatching : PlaybackAction

    data object DismissContinueWatching : PlaybackAction

    data class ReportProgress(
        val episodeKey: EpisodeKey,
        val positionMs: Long,
        val durationMs: Long,
        val force: Boolean,
    ) : PlaybackAction


    /**
     * Abstract with no members of its own, so only subclasses are ever created and dispatched.
     */
    abstract class Reset : PlaybackAction

    /**
     * A plain class rather than a data class, so two instances are equal only when they are the
     * same object; its constructor values are reachable only through request.
     */
    class SelectQuality(
        private val quality: VideoQualityUi,
        private val loginRetryRequest: PlaybackLoginRequest? = null,
    ) : PlaybackAction {
        /**
         * Built once at construction; when no login retry request is passed, the request carries
         * null.
         */
        val request: PlaybackQualitySelectionRequest =
            PlaybackQualitySelectionRequest(
                quality = quality,
                loginRetryRequest = loginRetryRequest,
            )
    }

    data class SetPlaybackSpeed(
        val speed: Float,
    ) : PlaybackAction

    /**
     * Subclasses supply the mode; matching on this abstract type covers all of them.
     */
    abstract class SetAspectRatioMode : PlaybackAction {
        abstract val mode: AspectRatioMode
    }

    /**
     * kind is nullable, so an error may be reported with only a message.
     */
    data class ReportPlaybackError(
        val message: String,
        val kind: PlayerErrorKind?,
    ) : PlaybackAction

    data class RetryStartPlayback(
        val request: PlaybackLoginRequest,
    ) : PlaybackAction
}
