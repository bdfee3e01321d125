/*
 * Wraps a navigator as a no-argument callback that builds a fresh all-default FeedbackRouter on
 * each call.
 */
package com.yy.myuko.shared.presentation.navigation

import com.yy.myuko.core.ui.navigation.MyukoNavigator

/**
 * 跳转到反馈页，所有参数取默认值。
 */
class FeedbackNavigateAction(
    private val navigator: MyukoNavigator,
) : () -> Unit {
    override fun invoke() {
        navigator.navigate(FeedbackRouter())
    }
}
