/*
 * Reducer for SplashOverlayCompleted that sets splashOverlayCompleted to true through copy,
 * leaving the other HomeState fields unchanged and ignoring the action's contents.
 */
package com.yy.myuko.shared.presentation.screen.main.home

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState

internal class SplashOverlayCompletedReducer {
    suspend operator fun invoke(
        state: ChangeableState<HomeState>,
        action: HomeAction.SplashOverlayCompleted
    ): ChangedState<HomeState> = state.mutate {
        // Set once the splash overlay reports completion.
        copy(splashOverlayCompleted = true)
    }
}
