/*
 * Stores the SelectTab action's tab as selectedTab and changes no other field of the active
 * episode state.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState

internal class SelectTabSpec {
    suspend operator fun invoke(
        state: ChangeableState<EpisodeState.Active>,
        action: EpisodeAction.SelectTab
    ): ChangedState<EpisodeState.Active> = state.mutate {
        copy(selectedTab = action.tab)
    }
}
