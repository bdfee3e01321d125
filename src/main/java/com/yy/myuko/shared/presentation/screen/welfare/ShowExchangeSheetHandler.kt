/*
 * Opens the membership exchange sheet only for logged-in users, reading the current login state
 * once instead of observing it. Otherwise it shows the shared login overlay.
 */
package com.yy.myuko.shared.presentation.screen.welfare

import com.yy.myuko.shared.domain.login.LoginEvent

/**
 * [WelfareAction.ShowExchangeSheet] 的处理 —— 唤起兑换会员弹窗前先校验登录:
 * 未登录抛全局登录浮层([WelfareViewModel.loginOverlay])+ 不开弹窗;
 * 已登录打开兑换弹窗并携带预选档位 id。
 */
internal class ShowExchangeSheetHandler(
    private val viewModel: WelfareViewModel,
) {
    suspend operator fun invoke(action: WelfareAction.ShowExchangeSheet) {
        val isLoggedIn = viewModel.authRepository.loginState.value is com.yy.myuko.shared.domain.auth.model.LoginState.LoggedIn
        if (!isLoggedIn) {
            viewModel.loginOverlay.show(LoginEvent.Generic("登录后即可兑换会员"))
            // Returning here leaves the sheet state untouched, so the preferred level id is not
            // stored for a user who is not logged in.
            return
        }
        // Visibility and the preferred level are set in one copy, so the sheet never opens with a
        // stale level id.
        viewModel.updateState { copy(isExchangeSheetVisible = true, exchangePreferredLevelId = action.preferredLevelId) }
    }
}
