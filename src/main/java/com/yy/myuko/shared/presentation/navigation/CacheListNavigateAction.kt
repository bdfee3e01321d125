/*
 * Wraps a navigator as a no-argument callback that opens the cache list route singleton.
 */
package com.yy.myuko.shared.presentation.navigation

import com.yy.myuko.core.ui.navigation.MyukoNavigator

/**
 * 跳转到缓存列表页。
 */
class CacheListNavigateAction(
    private val navigator: MyukoNavigator,
) : () -> Unit {
    override fun invoke() {
        navigator.navigate(CacheListRouter.INSTANCE)
    }
}
