/*
 * Handles a CalendarAction.Favorite by handing the state, video id and target favorited flag to
 * the view model's toggleFavorite, returning its result.
 */
package com.yy.myuko.shared.presentation.screen.calendar

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState

internal class FavoriteSpec(private val model: CalendarViewModel) {
    suspend operator fun invoke(
        state: ChangeableState<CalendarState>,
        action: CalendarAction.Favorite,
    ): ChangedState<CalendarState> = model.toggleFavorite(state, action.videoId, action.targetFavorited)
}
