/*
 * Stores the SetAutoPlay action's enabled flag as isAutoPlayEnabled and changes no other field of
 * the active episode state.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState

internal class SetAutoPlaySpec {
    suspend operator fun invoke(
        state: ChangeableState<EpisodeState.Active>,
        action: EpisodeAction.SetAutoPlay
    ): ChangedState<EpisodeState.Active> = state.mutate {
        copy(isAutoPlayEnabled = action.enabled)
    }
}
