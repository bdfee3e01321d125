/*
 * Fetches the reward calendar for one owner key and date and applies it only while its coroutine
 * is active and that pair is still the current request. A success records the pair as the cache
 * identity and merges the calendar into state. A failure posts a message and flags an error.
 */
package com.yy.myuko.shared.presentation.screen.welfare

import arrow.core.Either
import kotlinx.coroutines.isActive
import kotlinx.datetime.LocalDate
import kotlin.coroutines.coroutineContext
import kotlin.math.max

internal class SignInCalendarLoader(
    private val viewModel: WelfareViewModel,
    private val requestOwnerKey: String?,
    private val requestDate: LocalDate,
) {
    suspend operator fun invoke() {
        val result = viewModel.getSignInRewardPreviewUseCase()
        // Drop the response if this request was cancelled or replaced by a newer one
        if (coroutineContext.isActive && viewModel.isCurrentSignInCalendarRequest(requestOwnerKey, requestDate)) {
            when (result) {
                is Either.Right -> {
                    val calendar = result.value
                    viewModel.signInCalendarCacheOwnerKey = requestOwnerKey
                    viewModel.signInCalendarCacheDate = requestDate
                    // Merges rather than overwrites: state.currentSignDays 5 with
                    // calendar.continuousSignDays 4 keeps 5, and a local todaySigned of true
                    // survives a response saying false, so a sign-in completed meanwhile is not
                    // undone.
                    viewModel.updateState { state ->
                        state.copy(
                            calendar = calendar,
                            isCalendarLoading = false,
                            isCalendarLoadFailed = false,
                            todaySigned = state.todaySigned || calendar.todaySigned,
                            currentSignDays = max(state.currentSignDays, calendar.continuousSignDays),
                        )
                    }
                }
                is Either.Left -> {
                    val error = result.value
                    viewModel.poseEffect(WelfareEffect.ShowMessage(error.message))
                    // If a calendar is already shown, for example from cache, only loading stops;
                    // isCalendarLoadFailed becomes true only when there is nothing to display.
                    viewModel.updateState { state ->
                        state.copy(
                            isCalendarLoading = false,
                            isCalendarLoadFailed = state.calendar == null,
                        )
                    }
                }
            }
        }
    }
}
