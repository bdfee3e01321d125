/*
 * Pushes the stored speed and aspect-ratio mode onto the player of the view model's active
 * session.
 */
package com.yy.myuko.shared.presentation.screen.episode

import org.tallator.mediamp.features.AspectRatioMode
import org.tallator.mediamp.features.PlaybackSpeed
import org.tallator.mediamp.features.VideoAspectRatio

class ApplyPlaybackSettingsEffect(
    private val speed: Float,
    private val aspectRatioMode: AspectRatioMode,
) {
    suspend operator fun invoke(model: EpisodeViewModel) {
        val player = model._activePlayerSession.value.player
        // If the player lacks either feature, that setting is skipped with no error.
        player.features[PlaybackSpeed]?.set(speed)
        player.features[VideoAspectRatio]?.setMode(aspectRatioMode)
    }
}
