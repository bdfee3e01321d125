/*
 * Models every user intent the welfare screen can raise, covering loading, sign-in with its
 * double-reward ad, dialog and exchange-sheet toggles, task completion, share reporting and
 * navigation; being sealed, exhaustive `when` handling must cover each case.
 */
package com.yy.myuko.shared.presentation.screen.welfare

import com.yy.myuko.shared.domain.welfare.model.WelfareTask

sealed interface WelfareAction {
    data object Load : WelfareAction
    data object SignIn : WelfareAction
    data object WatchSignInDoubleAd : WelfareAction
    data object ShowSignInDialog : WelfareAction
    data object DismissSignInDialog : WelfareAction
    data class ShowExchangeSheet(val preferredLevelId: String?) : WelfareAction
    data object DismissExchangeSheet : WelfareAction
    /**
     * Because `nonce` defaults to null, a task can be completed without supplying one.
     */
    data class CompleteTask(
        val task: WelfareTask,
        val nonce: String? = null
    ) : WelfareAction
    data class ReportShare(val platform: String) : WelfareAction
    data object NavigateToGoldCoinDetail : WelfareAction
    data object NavigateToRegister : WelfareAction
    data object NavigateToHome : WelfareAction
}
