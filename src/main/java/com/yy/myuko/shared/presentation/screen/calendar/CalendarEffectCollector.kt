/*
 * Turns each calendar effect collected from a flow into a side action: messages go to the toaster,
 * and each navigation effect calls the matching callback supplied by the creator.
 */
package com.yy.myuko.shared.presentation.screen.calendar

import com.yy.myuko.core.ui.foundation.widgets.toast.Toaster
import kotlinx.coroutines.flow.FlowCollector

class CalendarEffectCollector(
    private val toaster: Toaster,
    private val onBack: () -> Unit,
    private val toEpisodePlay: (String) -> Unit,
    private val toMain: () -> Unit,
) : FlowCollector<CalendarEffect> {
    override suspend fun emit(value: CalendarEffect) {
        when (value) {
            is CalendarEffect.ShowMessage -> toaster.show(value.message)
            CalendarEffect.NavigateBack -> onBack()
            is CalendarEffect.NavigateToEpisodePlay -> toEpisodePlay(value.videoId)
            CalendarEffect.NavigateToMain -> toMain()
        }
    }
}
