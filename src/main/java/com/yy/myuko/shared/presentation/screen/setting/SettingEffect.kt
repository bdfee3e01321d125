package com.yy.myuko.shared.presentation.screen.setting

/**
 * Setting One-Time Effects — navigation and toast signals.
 */
sealed interface SettingEffect {
    /**
     * LoggedOut navigates to login; the other effects only show toasts.
     */
    data object LoggedOut : SettingEffect
    data object CacheCleared : SettingEffect
    data object NavigateToBindEmail : SettingEffect
    data class ShowMessage(val text: String, val succeed: Boolean) : SettingEffect
}
