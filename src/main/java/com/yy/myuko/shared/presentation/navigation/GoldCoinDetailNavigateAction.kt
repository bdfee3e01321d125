/*
 * Wraps a navigator as a no-argument callback that opens the gold coin detail route singleton.
 */
package com.yy.myuko.shared.presentation.navigation

import com.yy.myuko.core.ui.navigation.MyukoNavigator

/**
 * 跳转到金币明细页。
 */
class GoldCoinDetailNavigateAction(
    private val navigator: MyukoNavigator,
) : () -> Unit {
    override fun invoke() {
        navigator.navigate(GoldCoinDetailRouter.INSTANCE)
    }
}
