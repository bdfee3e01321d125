/*
 * Reports a share for the action's platform and turns the use case's result into effects: a
 * failure shows the error's message, while a success shows a confirmation and then refreshes the
 * welfare data.
 */
package com.yy.myuko.shared.presentation.screen.welfare

/**
 * [WelfareAction.ReportShare] 的处理 —— 调 [com.yy.myuko.shared.domain.welfare.usecase.ReportShareUseCase]:
 * 成功抛 [WelfareEffect.ReportShareSuccess](消息为空时用默认文案)+ 刷新;失败抛 [WelfareEffect.ShowMessage]。
 */
internal class ReportShareHandler(
    private val viewModel: WelfareViewModel,
    private val action: WelfareAction.ReportShare,
) {
    suspend operator fun invoke() {
        // Only one branch of fold runs. On success, a blank or whitespace-only server message
        // falls back to the default text, and the effect is posed before the refresh starts.
        viewModel.reportShareUseCase(action.platform).fold(
            ifLeft = { err -> viewModel.poseEffect(WelfareEffect.ShowMessage(err.message)) },
            ifRight = { result ->
                val msg = result.message.ifBlank { "分享成功" }
                viewModel.poseEffect(WelfareEffect.ReportShareSuccess(msg))
                viewModel.refreshAfterAction()
            },
        )
    }
}
