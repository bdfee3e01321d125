/*
 * Turns each skin store effect collected from a flow into a UI reaction. Messages go to the
 * toaster. The other effects are written into Compose MutableState holders that the caller owns,
 * so recomposition picks them up. The collector keeps no state of its own.
 */
package com.yy.myuko.shared.presentation.screen.skinstore

import androidx.compose.runtime.MutableState

import com.yy.myuko.core.ui.foundation.theme.DarkMode
import com.yy.myuko.core.ui.foundation.widgets.toast.Toaster

import kotlinx.coroutines.flow.FlowCollector

class SkinStoreSideEffectCollector(
    private val toaster: Toaster,
    private val darkModeState: MutableState<DarkMode?>,
    private val modeChangeConfirmSkinsIdState: MutableState<String?>,
    private val modeChangeConfirmIsDarkState: MutableState<Boolean?>,
) : FlowCollector<SkinStoreEffect> {
    override suspend fun emit(value: SkinStoreEffect) {
        when (value) {
            is SkinStoreEffect.ShowMessage -> {
                toaster.show(value.message)
            }

            is SkinStoreEffect.ShowModeChangeConfirm -> {
                // Skin id and target mode are written in two separate steps, and together they
                // describe one pending confirmation.
                modeChangeConfirmSkinsIdState.value = value.skinsId
                modeChangeConfirmIsDarkState.value = value.targetIsDark
            }

            is SkinStoreEffect.SwitchDarkMode -> {
                darkModeState.value = value.darkMode
            }
        }
    }
}
