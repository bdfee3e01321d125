/*
 * Closes the sign-in dialog, cancelling any in-flight calendar request before it resets the
 * loading, failure and reward-popup flags.
 */
package com.yy.myuko.shared.presentation.screen.welfare

internal class DismissSignInDialogHandler(
    private val viewModel: WelfareViewModel,
) {
    suspend operator fun invoke(action: WelfareAction.DismissSignInDialog) {
        // Cancelled first, so a loader that finishes later sees an inactive coroutine and drops
        // its result.
        viewModel.cancelSignInCalendarRequest()
        viewModel.updateState { state ->
            state.copy(
                isSignInDialogVisible = false,
                isCalendarLoading = false,
                isCalendarLoadFailed = false,
                rewardAnimValue = null,
                showRewardDialog = false,
                showDoubleRewardDialog = false,
                showAdRewardDialog = false,
            )
        }
    }
}
