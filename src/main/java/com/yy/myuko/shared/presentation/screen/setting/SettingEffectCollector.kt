/*
 * Collects a ViewModel's SettingEffect stream and turns each effect into a navigation callback or
 * a toast. LoggedOut and NavigateToBindEmail call the supplied lambdas, while CacheCleared and
 * ShowMessage go to the Toaster.
 */
package com.yy.myuko.shared.presentation.screen.setting

import com.yy.myuko.core.ui.foundation.widgets.toast.Toaster
import com.yy.myuko.core.ui.foundation.widgets.toast.showSucceedIfTrue
import com.yy.myuko.core.ui.foundation.widgets.toast.succeed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects [SettingEffect] from ViewModel and handles navigation + toast.
 */
class SettingEffectCollector(
    private val toLogin: () -> Unit,
    private val toaster: Toaster,
    private val toBindEmail: () -> Unit = {},
) : FlowCollector<SettingEffect> {

    override suspend fun emit(value: SettingEffect) {
        when (value) {
            SettingEffect.LoggedOut -> {
                toLogin()
            }

            SettingEffect.NavigateToBindEmail -> {
                // toBindEmail defaults to an empty lambda, so without it this effect does nothing.
                toBindEmail()
            }

            SettingEffect.CacheCleared -> {
                toaster.succeed("缓存清除成功")
            }

            is SettingEffect.ShowMessage -> {
                toaster.showSucceedIfTrue(value.text, value.succeed)
            }
        }
    }
}
