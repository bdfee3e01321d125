/*
 * Submits a sign-in when canSubmitSignIn allows it, with isSigningIn set while it runs. Any
 * pending calendar load is cancelled first. On success the handler posts SignInSuccess, updates
 * the local calendar and streak, opens the reward dialog, calls refreshAfterAction and launches a
 * SignInCalendarRefresher for the current owner and date. On failure it posts the error message
 * and clears isSigningIn.
 */
package com.yy.myuko.shared.presentation.screen.welfare

import arrow.core.Either
import com.yy.myuko.shared.domain.welfare.model.TaskRewardType

internal class SignInHandler(
    private val viewModel: WelfareViewModel,
) {
    suspend operator fun invoke(action: WelfareAction.SignIn) {
        viewModel.invalidateSignInCalendarCacheIfNeeded()
        if (!canSubmitSignIn(viewModel.state.value)) {
            return
        }
        // Cancelled before signing in, so an earlier loader cannot write a pre-sign-in calendar
        // over the update below.
        viewModel.cancelSignInCalendarRequest()
        viewModel.updateState { state -> state.copy(isSigningIn = true, rewardAnimValue = null) }
        when (val result = viewModel.signInUseCase()) {
            is Either.Right -> {
                val signInResult = result.value
                val rewardType = TaskRewardType.Coin
                val rewardAmount = signInResult.rewardAmount
                viewModel.poseEffect(WelfareEffect.SignInSuccess(signInResult.rewardAmount, signInResult.newSignDays))
                viewModel.updateState { state ->
                    val newSignDays = signInResult.newSignDays
                    // With no calendar loaded, calendar stays null, but the top-level todaySigned
                    // and currentSignDays are still set; a later loader merges with them by OR and
                    // max.
                    state.copy(
                        calendar = state.calendar?.copy(
                            todaySigned = true,
                            continuousSignDays = signInResult.newSignDays,
                        ),
                        isSigningIn = false,
                        rewardAnimValue = rewardAmount.toFloat(),
                        rewardAnimType = rewardType,
                        showRewardDialog = true,
                        showDoubleRewardDialog = false,
                        showAdRewardDialog = false,
                        todaySigned = true,
                        currentSignDays = newSignDays,
                    )
                }
                viewModel.refreshAfterAction()
                val requestOwnerKey = signInCalendarOwnerKey(viewModel.authRepository.loginState.value)
                val requestDate = viewModel.currentSignInCalendarDate()
                viewModel.launchSignInCalendarRequest(requestOwnerKey, requestDate) {
                    SignInCalendarRefresher(viewModel, requestOwnerKey, requestDate, signInResult)()
                }
            }
            is Either.Left -> {
                val error = result.value
                viewModel.poseEffect(WelfareEffect.ShowMessage(error.message))
                viewModel.updateState { state -> state.copy(isSigningIn = false) }
            }
        }
    }
}
