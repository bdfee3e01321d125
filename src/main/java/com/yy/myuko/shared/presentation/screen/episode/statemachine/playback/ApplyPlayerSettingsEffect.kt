/*
 * Passes the Playing state's playback speed and aspect ratio mode to the player through the state
 * machine, without changing any state.
 */
package com.yy.myuko.shared.presentation.screen.episode.statemachine.playback

import com.freeletics.flowredux2.State
import com.yy.myuko.shared.presentation.screen.episode.PlaybackState

class ApplyPlayerSettingsEffect(private val playbackStateMachine: PlaybackStateMachine) {
    suspend operator fun invoke(state: State<PlaybackState.Playing>) {
        playbackStateMachine.onApplyPlayerSettings(state.snapshot.playbackSpeed, state.snapshot.aspectRatioMode)
    }
}
