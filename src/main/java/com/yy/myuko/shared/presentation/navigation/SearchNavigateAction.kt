/*
 * Wraps a navigator as a no-argument callback that builds a fresh all-default SearchRouter on each
 * call.
 */
package com.yy.myuko.shared.presentation.navigation

import com.yy.myuko.core.ui.navigation.MyukoNavigator

/**
 * 跳转到搜索页，参数取默认值。
 */
class SearchNavigateAction(
    private val navigator: MyukoNavigator,
) : () -> Unit {
    override fun invoke() {
        navigator.navigate(SearchRouter())
    }
}
