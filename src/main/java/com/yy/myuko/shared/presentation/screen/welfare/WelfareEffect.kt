/*
 * Lists one-off outcomes sent back to the welfare screen, covering navigation, messages and
 * success results; being sealed, exhaustive `when` handling must cover each case.
 */
package com.yy.myuko.shared.presentation.screen.welfare

sealed interface WelfareEffect {
    data object NavigateToGoldCoinDetail : WelfareEffect
    data object NavigateToRegister : WelfareEffect
    data object NavigateToHome : WelfareEffect
    data class ShowMessage(val message: String) : WelfareEffect
    /**
     * Carries the reward amount and the updated sign-in day count.
     */
    data class SignInSuccess(
        val rewardAmount: Long,
        val newSignDays: Int
    ) : WelfareEffect
    data class TaskCompleteSuccess(val message: String) : WelfareEffect
    data class ReportShareSuccess(val message: String) : WelfareEffect
}
