/*
 * Callback that takes phone and email strings and opens SettingRouter carrying both unchanged,
 * passing no extra navigation options.
 */
package com.yy.myuko.shared.presentation.navigation

import com.yy.myuko.core.ui.navigation.MyukoNavigator

class SettingNavigateAction(
    private val navigator: MyukoNavigator,
) : (String, String) -> Unit {
    override fun invoke(
        phone: String,
        email: String,
    ) {
        navigator.navigate(
            SettingRouter(
                phone = phone,
                email = email,
            ),
        )
    }
}
