/*
 * Turns each WelfareEffect from the view model into a user-visible result. Messages become toasts,
 * and navigation effects call the screen's callbacks. SignInSuccess is the one effect that
 * produces nothing. Because `emit` runs in the screen's collecting coroutine, effects are handled
 * one at a time, in the order they were emitted.
 */
package com.yy.myuko.shared.presentation.screen.welfare

import com.yy.myuko.core.ui.foundation.widgets.toast.Toaster
import com.yy.myuko.core.ui.foundation.widgets.toast.succeed
import kotlinx.coroutines.flow.FlowCollector

internal class WelfareSideEffectCollector(
    private val toaster: Toaster,
    private val toHome: () -> Unit,
    private val toGoldCoinDetail: () -> Unit,
    private val toRegister: () -> Unit
) : FlowCollector<WelfareEffect> {
    override suspend fun emit(value: WelfareEffect) {
        when (value) {
            is WelfareEffect.ShowMessage -> {
                toaster.show(value.message)
            }
            is WelfareEffect.SignInSuccess -> {
                // 签到成功时不弹 toast
            }
            is WelfareEffect.TaskCompleteSuccess -> {
                // Task-completion and share-report results use the `succeed` toast style, while
                // ShowMessage uses the plain `show`.
                toaster.succeed(value.message)
            }
            is WelfareEffect.ReportShareSuccess -> {
                toaster.succeed(value.message)
            }
            is WelfareEffect.NavigateToHome -> toHome()
            is WelfareEffect.NavigateToGoldCoinDetail -> toGoldCoinDetail()
            is WelfareEffect.NavigateToRegister -> {
                toRegister()
            }
        }
    }
}
