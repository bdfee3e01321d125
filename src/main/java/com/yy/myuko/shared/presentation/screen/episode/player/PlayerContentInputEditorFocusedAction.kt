/*
 * Forwards each invocation to DanmakuInputPlaybackController.onInputEditorFocused, packaged as a
 * () -> Unit that can be handed over as a callback.
 */
package com.yy.myuko.shared.presentation.screen.episode.player

import com.yy.myuko.shared.presentation.screen.episode.component.DanmakuInputPlaybackController

internal class PlayerContentInputEditorFocusedAction(
    private val controller: DanmakuInputPlaybackController
) : () -> Unit {
    override fun invoke() {
        controller.onInputEditorFocused()
    }
}
