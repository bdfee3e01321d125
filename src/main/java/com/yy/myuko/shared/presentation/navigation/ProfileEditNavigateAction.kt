/*
 * Wraps a navigator as a no-argument callback that opens the profile edit route singleton.
 */
package com.yy.myuko.shared.presentation.navigation

import com.yy.myuko.core.ui.navigation.MyukoNavigator

/**
 * 跳转到资料编辑页。
 */
class ProfileEditNavigateAction(
    private val navigator: MyukoNavigator,
) : () -> Unit {
    override fun invoke() {
        navigator.navigate(ProfileEditRouter.INSTANCE)
    }
}
