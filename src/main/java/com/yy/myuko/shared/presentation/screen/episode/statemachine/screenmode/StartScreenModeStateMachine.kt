/*
 * Starts a child screen-mode state machine whenever the episode state machine enters this state,
 * seeding it with the snapshot's current screen mode. Episode actions are translated into
 * screen-mode actions, and every mode the child emits is written back into the episode state.
 */
package com.yy.myuko.shared.presentation.screen.episode.statemachine.screenmode

import com.freeletics.flowredux2.BaseBuilder
import com.yy.myuko.shared.presentation.screen.episode.EpisodeAction
import com.yy.myuko.shared.presentation.screen.episode.EpisodeState
import com.yy.myuko.shared.presentation.screen.episode.statemachine.pip.clearAutoEnterOutsideSupportedModes

/**
 * onEffect is handed straight to the child machine, which alone decides when to call it.
 */
internal fun <Action> BaseBuilder<EpisodeState, EpisodeState, Action>.startScreenModeStateMachine(
    onEffect: (ScreenModeEffect) -> Unit
) {
    // Actions mapped to null never reach the child. Each emitted mode also recomputes pip through
    // clearAutoEnterOutsideSupportedModes, so pip settings follow the new mode.
    onEnterStartStateMachine(
        { ScreenModeStateMachine(onEffect, snapshot.screenMode) },
        // Forward only the episode actions the screen mode machine understands
        { action ->
            when (action) {
                is EpisodeAction.ChangeViewportRatio -> ScreenModeAction.ChangeViewportRatio(action.isWide)
                is EpisodeAction.SetFullscreen -> ScreenModeAction.SetFullscreen(action.isWide, action.isFull)
                is EpisodeAction.PressBack -> ScreenModeAction.PressBack.INSTANCE
                is EpisodeAction.ReapplyScreenMode -> ScreenModeAction.ReapplyScreenMode.INSTANCE
                else -> null
            }
        }
    ) { mode ->
        mutate {
            // Both branches apply the same update; the when is required because Idle and Active
            // each have their own copy.
            when (this) {
                is EpisodeState.Idle -> this.copy(
                    screenMode = mode,
                    pip = clearAutoEnterOutsideSupportedModes(this.pip, mode)
                )
                is EpisodeState.Active -> this.copy(
                    screenMode = mode,
                    pip = clearAutoEnterOutsideSupportedModes(this.pip, mode)
                )
            }
        }
    }
}
