/*
 * Opens the sign-in calendar dialog for a logged-in user; otherwise it shows the login overlay and
 * stops. The request is keyed by the login owner and the current date. The dialog appears at once,
 * and a SignInCalendarLoader started through launchSignInCalendarRequest fills in the calendar.
 */
package com.yy.myuko.shared.presentation.screen.welfare

import com.yy.myuko.shared.domain.auth.model.LoginState
import com.yy.myuko.shared.domain.login.LoginEvent

internal class ShowSignInDialogHandler(
    private val viewModel: WelfareViewModel,
) {
    suspend operator fun invoke(action: WelfareAction.ShowSignInDialog) {
        // Runs before isSignInCalendarCacheValid below, so that check sees the cache after any
        // invalidation.
        viewModel.invalidateSignInCalendarCacheIfNeeded()
        if (viewModel.authRepository.loginState.value !is LoginState.LoggedIn) {
            viewModel.loginOverlay.show(LoginEvent.Generic("\u767b\u5f55\u4e00\u4e0b\u5c31\u80fd\u7528\u5566\uff5e"))
            return
        }
        val requestOwnerKey = signInCalendarOwnerKey(viewModel.authRepository.loginState.value)
        val requestDate = viewModel.currentSignInCalendarDate()
        val cacheValid = viewModel.isSignInCalendarCacheValid(requestOwnerKey, requestDate)
        // Only show the loading indicator when there is no usable cached calendar
        viewModel.updateState { state ->
            state.copy(
                isSignInDialogVisible = true,
                isCalendarLoading = !cacheValid,
                isCalendarLoadFailed = false,
                rewardAnimValue = null,
            )
        }
        // Launched even when the cache is valid, so a cached calendar shown without a spinner
        // still gets refreshed.
        viewModel.launchSignInCalendarRequest(requestOwnerKey, requestDate) {
            SignInCalendarLoader(viewModel, requestOwnerKey, requestDate)()
        }
    }
}
