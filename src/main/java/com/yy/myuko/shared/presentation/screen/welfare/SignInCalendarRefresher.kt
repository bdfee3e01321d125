/*
 * Reloads the calendar after a successful sign-in and overrides the fetched todaySigned, streak
 * and current day with the values from that SignInResult.
 */
package com.yy.myuko.shared.presentation.screen.welfare

import com.yy.myuko.shared.domain.welfare.model.SignInResult
import kotlinx.datetime.LocalDate

internal class SignInCalendarRefresher(
    private val viewModel: WelfareViewModel,
    private val requestOwnerKey: String?,
    private val requestDate: LocalDate,
    private val result: SignInResult,
) {
    suspend operator fun invoke() {
        // A failed fetch becomes null and is ignored, leaving SignInHandler's local calendar
        // update in place; unlike the loader, coroutine activity is not rechecked.
        val calendar = viewModel.getSignInRewardPreviewUseCase().getOrNull()
        if (calendar != null && viewModel.isCurrentSignInCalendarRequest(requestOwnerKey, requestDate)) {
            viewModel.updateState { state ->
                val newSignDays = result.newSignDays
                // Mark the current day as signed in the freshly loaded calendar
                val days = calendar.days.mapIndexed { index, day ->
                    if (index == calendar.currentDay) day.copy(signed = true) else day
                }
                state.copy(
                    calendar = calendar.copy(
                        todaySigned = true,
                        continuousSignDays = newSignDays,
                        days = days,
                    ),
                )
            }
        }
    }
}
