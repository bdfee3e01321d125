/*
 * Collects one-shot home effects and shows each ShowMessage as a toast; it can be passed straight
 * to a flow's collect.
 */
package com.yy.myuko.shared.presentation.screen.main.home

import com.yy.myuko.core.ui.foundation.widgets.toast.Toaster
import kotlinx.coroutines.flow.FlowCollector

/** 把首页一次性副作用 [HomeEffect] 转成 Toast。 */
internal class HomeEffectToaster(private val toaster: Toaster) : FlowCollector<HomeEffect> {

    override suspend fun emit(effect: HomeEffect) {
        when (effect) {
            is HomeEffect.ShowMessage -> toaster.show(effect.message)
        }
    }
}
