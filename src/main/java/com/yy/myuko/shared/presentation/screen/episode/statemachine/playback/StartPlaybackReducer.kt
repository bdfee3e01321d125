/*
 * Restarts playback by replacing the Playing state with AdPending. The new state keeps selection,
 * quality, speed and aspect ratio, sets continueAfterAd, and uses cause Retry.
 */
package com.yy.myuko.shared.presentation.screen.episode.statemachine.playback

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState
import com.yy.myuko.shared.presentation.screen.episode.EpisodeSelection
import com.yy.myuko.shared.presentation.screen.episode.PlaybackState
import com.yy.myuko.shared.presentation.screen.episode.ResolveCause
import com.yy.myuko.shared.presentation.screen.episode.model.VideoQualityUi
import org.tallator.mediamp.features.AspectRatioMode

class StartPlaybackReducer {
    suspend operator fun invoke(state: ChangeableState<PlaybackState.Playing>, playback: PlaybackAction.StartPlayback): ChangedState<PlaybackState> {
        val playing = state.snapshot
        return state.override { pendingAd(playing.selection, playing.selectedQuality.quality, playing.playbackSpeed, playing.aspectRatioMode, this) }
    }

    companion object {
        /**
         * Matches the AdPending built on a playback error, except userFacing is not passed, so it
         * takes its default. No snapshot position is passed either.
         */
        fun pendingAd(selection: EpisodeSelection, ui: VideoQualityUi, playbackSpeed: Float, aspectRatioMode: AspectRatioMode, playing: PlaybackState.Playing): PlaybackState.AdPending = PlaybackState.AdPending(selection = selection, quality = ui, playbackSpeed = playbackSpeed, aspectRatioMode = aspectRatioMode, continueAfterAd = true, resolveCause = ResolveCause.Retry)
    }
}
