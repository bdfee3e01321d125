/*
 * Hides the exchange sheet by setting its visibility flag to false in the welfare state; the
 * action's fields are not read.
 */
package com.yy.myuko.shared.presentation.screen.welfare

/** [WelfareAction.DismissExchangeSheet] —— 关兑换弹窗。 */
internal class DismissExchangeSheetHandler(
    private val viewModel: WelfareViewModel,
) {
    @Suppress("UNUSED_PARAMETER")
    suspend operator fun invoke(action: WelfareAction.DismissExchangeSheet) {
        viewModel.updateState { copy(isExchangeSheetVisible = false) }
    }
}
