package com.yy.myuko.feature.videoplayer.ui

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** Which of the player's control bars show. */
@Immutable
data class ControllerVisibility(val topBar: Boolean, val bottomBar: Boolean) {
    companion object {
        val Visible = ControllerVisibility(topBar = true, bottomBar = true)
        val Invisible = ControllerVisibility(topBar = false, bottomBar = false)
    }
}

/**
 * Whether the player's controls show. While [isLocked] they stay hidden whatever was asked, so a
 * locked screen shows only its unlock button.
 */
@Stable
class PlayerControllerState(initialVisible: Boolean = true) {
    var isLocked by mutableStateOf(false)
    private var fullVisible by mutableStateOf(initialVisible)

    val visibility: ControllerVisibility
        get() = if (fullVisible && !isLocked) ControllerVisibility.Visible else ControllerVisibility.Invisible

    fun toggleFullVisible() {
        fullVisible = !fullVisible
    }

    val setFullVisible: (Boolean) -> Unit = { fullVisible = it }
}
