package com.yy.myuko.shared.presentation.screen.setting

import com.yy.myuko.core.ui.foundation.theme.DarkMode

/**
 * Effects emitted to apply dark mode changes.
 */
sealed interface DarkModeEffect {
    /**
     * Set only by SetDarkMode, copied from its isFollowSystem; SetFollowSystem always sends false.
     */
    data class ApplyMode(
        val mode: DarkMode,
        val notifyFollowSystemDisabled: Boolean,
    ) : DarkModeEffect
}
