package com.yy.myuko.feature.videoplayer.ui

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** Which of the player's control bars show; the gesture lock shows with them, and alone while locked. */
@Immutable
data class ControllerVisibility(val topBar: Boolean, val bottomBar: Boolean, val gestureLock: Boolean = bottomBar) {
    companion object {
        val Visible = ControllerVisibility(topBar = true, bottomBar = true)
        val Invisible = ControllerVisibility(topBar = false, bottomBar = false)
    }
}

/** Keeps the controls shown from [request] until [cancelRequest], e.g. while one is dragged. */
interface AlwaysOnRequester {
    fun request()

    fun cancelRequest()
}

/**
 * Whether the player's controls show: when asked, or while an [AlwaysOnRequester] holds them. While
 * [isLocked] they stay hidden whatever was asked, so a locked screen shows only its unlock button.
 */
@Stable
class PlayerControllerState(initialVisible: Boolean = true) {
    var isLocked by mutableStateOf(false)
    private var fullVisible by mutableStateOf(initialVisible)
    private var alwaysOnRequests by mutableIntStateOf(0)

    val visibility: ControllerVisibility
        get() = when {
            (fullVisible || alwaysOnRequests > 0) && !isLocked -> ControllerVisibility.Visible
            fullVisible -> ControllerVisibility(topBar = false, bottomBar = false, gestureLock = true)
            else -> ControllerVisibility.Invisible
        }

    /** A requester of its own: a repeated request or cancel counts once. */
    fun createAlwaysOnRequester(): AlwaysOnRequester = object : AlwaysOnRequester {
        private var requesting = false

        override fun request() {
            if (!requesting) alwaysOnRequests++
            requesting = true
        }

        override fun cancelRequest() {
            if (requesting) alwaysOnRequests--
            requesting = false
        }
    }

    fun toggleFullVisible() {
        fullVisible = !fullVisible
    }

    fun toggleFullVisible(visible: Boolean) {
        fullVisible = visible
    }

    val setFullVisible: (Boolean) -> Unit = { fullVisible = it }
}
