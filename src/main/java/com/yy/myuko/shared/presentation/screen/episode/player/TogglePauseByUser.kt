package com.yy.myuko.shared.presentation.screen.episode.player

import com.yy.myuko.shared.presentation.screen.episode.EpisodeAction
import org.tallator.mediamp.MediampPlayer

/** Pauses a playing player or resumes it, and tells the page the user did it. */
fun MediampPlayer.togglePauseByUser(onAction: (EpisodeAction) -> Unit) {
    if (playbackState.value.isPlaying) {
        pause()
        onAction(EpisodeAction.PlaybackPausedByUser)
    } else {
        resume()
        onAction(EpisodeAction.PlaybackResumedByUser)
    }
}
