package com.yy.myuko.shared.presentation.screen.setting

import androidx.compose.runtime.Stable
import com.yy.myuko.business.hotplug.model.BaseUpdateResult

/**
 * Setting Screen State.
 */
@Stable
data class SettingUiState(
    val isLoggedIn: Boolean = false,
    val isLoggingOut: Boolean = false,
    val cacheSize: String = "",
    val showClearCacheDialog: Boolean = false,
    val pendingUpdate: BaseUpdateResult.UpdateAvailable? = null,
    val checkUpdateState: CheckUpdateState = CheckUpdateState.Idle,
    val isUpdating: Boolean = false,
)
