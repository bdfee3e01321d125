/*
 * Wraps a navigator as a no-argument callback that opens the card redeem route singleton.
 */
package com.yy.myuko.shared.presentation.navigation

import com.yy.myuko.core.ui.navigation.MyukoNavigator

/**
 * 跳转到卡密兑换页。
 */
class CardRedeemNavigateAction(
    private val navigator: MyukoNavigator,
) : () -> Unit {
    override fun invoke() {
        navigator.navigate(CardRedeemRouter.INSTANCE)
    }
}
