/*
 * Turns a player error into a recovery step. The failure is classed as remote or local by the
 * current playable. decidePlaybackRecovery weighs it against the recovered flag, codec line state
 * and next line code. The decision then re-resolves through AdPending, requests a line switch,
 * moves to an Error state, or leaves the state unchanged.
 */
package com.yy.myuko.shared.presentation.screen.episode.statemachine.playback

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState
import com.yy.myuko.feature.videoplayer.player.Playable
import com.yy.myuko.shared.presentation.screen.episode.EpisodeSelection
import com.yy.myuko.shared.presentation.screen.episode.PlaybackState
import com.yy.myuko.shared.presentation.screen.episode.ResolveCause
import com.yy.myuko.shared.presentation.screen.episode.model.VideoQualityUi
import org.tallator.mediamp.features.AspectRatioMode

class ReportPlaybackErrorReducer(private val playbackStateMachine: PlaybackStateMachine) {
    suspend operator fun invoke(state: ChangeableState<PlaybackState.Playing>, e: PlaybackAction.ReportPlaybackError): ChangedState<PlaybackState> {
        val playing = state.snapshot
        // A Remote playable keeps the error kind; any other playable becomes LocalPlayer with only
        // the message.
        val failure = if (playing.currentPlayable is Playable.Remote) PlaybackFailure.RemotePlayer(e.kind, e.message) else PlaybackFailure.LocalPlayer(e.message)
        val decision = decidePlaybackRecovery(failure, RecoveryContext(sourceErrorRecovered = playing.sourceErrorRecovered, codecLineSwitched = playbackStateMachine.isCodecLineSwitched(), nextLineCode = playbackStateMachine.nextLineCode()))
        PlaybackStateMachine.Logger.i { "Playing.ReportPlaybackError kind=${e.kind} decision=${decision::class.simpleName}" }
        return when (decision) {
            // Re-resolving keeps selection, quality, speed and aspect ratio, and marks the
            // AdPending as user-facing with cause Retry.
            RecoveryDecision.ReResolve -> state.override { pendingAd(playing.selection, playing.selectedQuality.quality, playing.playbackSpeed, playing.aspectRatioMode, this) }

            is RecoveryDecision.SwitchLine -> {
                playbackStateMachine.onRequestLineSwitch(decision.playerCode)
                // Only the line switch request is sent; the Playing state itself is left
                // unchanged.
                state.noChange()
            }

            is RecoveryDecision.Fail -> {
                val quality = playing.selectedQuality.quality
                state.override { errorState(decision, quality, this) }
            }
            // These two decisions cause no state change in this reducer.
            RecoveryDecision.AdGateRetry, RecoveryDecision.LoginRequired -> state.noChange()
        }
    }

    companion object {
        fun pendingAd(selection: EpisodeSelection, ui: VideoQualityUi, playbackSpeed: Float, aspectRatioMode: AspectRatioMode, playing: PlaybackState.Playing): PlaybackState.AdPending = PlaybackState.AdPending(selection = selection, quality = ui, playbackSpeed = playbackSpeed, aspectRatioMode = aspectRatioMode, continueAfterAd = true, userFacing = true, resolveCause = ResolveCause.Retry)

        fun errorState(fail: RecoveryDecision.Fail, ui: VideoQualityUi, playing: PlaybackState.Playing): PlaybackState.Error = fail.toErrorState(playing.selection, ui)
    }
}
