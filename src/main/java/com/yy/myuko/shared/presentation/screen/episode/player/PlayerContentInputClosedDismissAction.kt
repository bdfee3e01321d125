/*
 * Forwards each invocation to DanmakuInputPlaybackController.onInputClosed, the same call
 * PlayerContentInputClosedAction makes, packaged as a () -> Unit.
 */
package com.yy.myuko.shared.presentation.screen.episode.player

import com.yy.myuko.shared.presentation.screen.episode.component.DanmakuInputPlaybackController

internal class PlayerContentInputClosedDismissAction(
    private val controller: DanmakuInputPlaybackController
) : () -> Unit {
    override fun invoke() {
        controller.onInputClosed()
    }
}
