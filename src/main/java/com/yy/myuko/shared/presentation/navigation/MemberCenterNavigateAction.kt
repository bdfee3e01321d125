/*
 * Wraps a navigator as a no-argument callback that opens the member center route singleton.
 */
package com.yy.myuko.shared.presentation.navigation

import com.yy.myuko.core.ui.navigation.MyukoNavigator

/**
 * 跳转到会员中心。
 */
class MemberCenterNavigateAction(
    private val navigator: MyukoNavigator,
) : () -> Unit {
    override fun invoke() {
        navigator.navigate(MemberCenterRouter.INSTANCE)
    }
}
