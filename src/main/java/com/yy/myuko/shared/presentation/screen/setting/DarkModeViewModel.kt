/*
 * Turns dark mode actions into ApplyMode effects. Its state is the fixed DarkModeUiState object,
 * so all its work is done by the two action handlers registered at construction.
 */
package com.yy.myuko.shared.presentation.screen.setting

import com.yy.myuko.core.ui.foundation.theme.DarkMode
import com.yy.myuko.core.ui.foundation.viewmodel.AbsMviViewModel

/**
 * Headless dispatcher for dark mode changes.
 * This VM merely transforms actions into ApplyMode effects.
 */
class DarkModeViewModel : AbsMviViewModel<DarkModeUiState, Any, DarkModeEffect>() {

    override val initialState: DarkModeUiState = DarkModeUiState

    init {
        actionHandlers.put<DarkModeAction.SetDarkMode> { action: DarkModeAction.SetDarkMode ->
            val targetMode = if (action.checked) DarkMode.Dark else DarkMode.Light
            // The action's follow-system flag is passed on as notifyFollowSystemDisabled for a
            // manual switch.
            poseEffect(DarkModeEffect.ApplyMode(targetMode, action.isFollowSystem))
        }
        // Unchecking follow-system picks Dark or Light from isActualDark, so the visible look
        // stays the same; here the notify flag is always false.
        actionHandlers.put<DarkModeAction.SetFollowSystem> { action: DarkModeAction.SetFollowSystem ->
            val targetMode = if (action.checked) {
                DarkMode.System
            } else if (action.isActualDark) {
                DarkMode.Dark
            } else {
                DarkMode.Light
            }

            poseEffect(DarkModeEffect.ApplyMode(targetMode, false))
        }
    }
}
