/*
 * Exposes the player controller's visibility as a no-argument function; each invoke reads
 * controllerState.visibility again instead of keeping an earlier value.
 */
package com.yy.myuko.shared.presentation.screen.episode.player

import com.yy.myuko.feature.videoplayer.ui.ControllerVisibility
import com.yy.myuko.feature.videoplayer.ui.PlayerControllerState

class PlayerContentControllerVisibilityProvider(
    private val controllerState: PlayerControllerState
) : () -> ControllerVisibility {
    override fun invoke(): ControllerVisibility = controllerState.visibility
}
