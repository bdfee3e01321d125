/*
 * Wraps DanmakuInputPlaybackController.onInputClosed as a () -> Unit, so it can be passed wherever
 * a plain callback is expected.
 */
package com.yy.myuko.shared.presentation.screen.episode.player

import com.yy.myuko.shared.presentation.screen.episode.component.DanmakuInputPlaybackController

internal class PlayerContentInputClosedAction(
    private val controller: DanmakuInputPlaybackController
) : () -> Unit {
    override fun invoke() {
        controller.onInputClosed()
    }
}
