package com.yy.myuko.shared.presentation.screen.setting

/** The two switches of the dark mode page. */
sealed interface DarkModeAction {
    /** The dark switch; [isFollowSystem] is whether follow-system was on when it was toggled. */
    data class SetDarkMode(val checked: Boolean, val isFollowSystem: Boolean) : DarkModeAction

    /** The follow-system switch; turning it off keeps the mode now shown ([isActualDark]). */
    data class SetFollowSystem(val checked: Boolean, val isActualDark: Boolean) : DarkModeAction
}

/** The dark mode page keeps no state of its own: the mode lives in LocalDarkMode. */
data object DarkModeUiState

/** Where an update check stands. */
enum class CheckUpdateState {
    Idle,
    Checking,
}
