/*
 * Closes the login-required sheet in state, then emits a one-off effect asking the screen to
 * navigate to login.
 */
package com.yy.myuko.shared.presentation.screen.download

private class GoToLoginHandler(
    private val viewModel: DownloadSelectViewModel,
) {
    suspend fun handle(action: DownloadSelectAction.GoToLogin) {
        viewModel.updateState { copy(showLoginRequiredSheet = false) }
        viewModel.poseEffect(DownloadSelectEffect.NavigateToLogin)
    }
}
