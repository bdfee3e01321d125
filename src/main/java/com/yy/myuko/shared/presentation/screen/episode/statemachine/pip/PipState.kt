package com.yy.myuko.shared.presentation.screen.episode.statemachine.pip

import com.yy.myuko.shared.presentation.screen.episode.ScreenMode

/**
 * Picture-in-picture on the episode page: support, whether the window is in PiP now, the user's
 * auto-enter preference, and what entering PiP changed (danmaku switch, screen mode) to restore on exit.
 */
data class PipState(
    val isPipSupported: Boolean = false,
    val isInPictureInPictureMode: Boolean = false,
    val autoEnterPreferred: Boolean = false,
    val danmakuEnabledBeforePip: Boolean? = null,
    val screenModeToRestoreOnExit: ScreenMode? = null,
)

/** The system may enter PiP by itself only from these modes (not from the wide page with its side panel). */
val ScreenMode.allowsAutoEnterPip: Boolean get() = this != ScreenMode.WideNormal

/** Outside PiP, a mode that does not allow auto-entry drops the screen mode kept for an automatic entry. */
fun clearAutoEnterOutsideSupportedModes(pip: PipState, mode: ScreenMode): PipState =
    if (!pip.isInPictureInPictureMode && !mode.allowsAutoEnterPip) pip.copy(screenModeToRestoreOnExit = null) else pip

/**
 * Outside PiP with auto-entry preferred and allowed, keeps the current mode as the one to restore,
 * since the system enters PiP without an action that could record it.
 */
internal fun prepareAutoEnterScreenModeSnapshot(pip: PipState, screenMode: ScreenMode): PipState =
    when {
        pip.isInPictureInPictureMode -> pip
        pip.autoEnterPreferred && screenMode.allowsAutoEnterPip -> pip.copy(screenModeToRestoreOnExit = screenMode)
        else -> pip.copy(screenModeToRestoreOnExit = null)
    }
