/*
 * Wraps a navigator as a no-argument callback that opens the favorite list route singleton.
 */
package com.yy.myuko.shared.presentation.navigation

import com.yy.myuko.core.ui.navigation.MyukoNavigator

/**
 * 跳转到收藏列表页。
 */
class FavoriteListNavigateAction(
    private val navigator: MyukoNavigator,
) : () -> Unit {
    override fun invoke() {
        navigator.navigate(FavoriteListRouter.INSTANCE)
    }
}
