/*
 * Handles a CalendarAction.Subscribe by passing the state, video id and subscribe flag to the view
 * model's toggleSubscription and returning its result.
 */
package com.yy.myuko.shared.presentation.screen.calendar

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState

internal class SubscribeSpec(private val model: CalendarViewModel) {
    suspend operator fun invoke(
        state: ChangeableState<CalendarState>,
        action: CalendarAction.Subscribe,
    ): ChangedState<CalendarState> = model.toggleSubscription(state, action.videoId, action.subscribe)
}
