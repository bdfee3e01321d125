/*
 * Wraps a navigator as a no-argument callback that opens the skin store route singleton.
 */
package com.yy.myuko.shared.presentation.navigation

import com.yy.myuko.core.ui.navigation.MyukoNavigator

/**
 * 跳转皮肤商城页。
 */
class SkinStoreNavigateAction(
    private val navigator: MyukoNavigator,
) : () -> Unit {
    override fun invoke() {
        navigator.navigate(SkinStoreRouter.INSTANCE)
    }
}
