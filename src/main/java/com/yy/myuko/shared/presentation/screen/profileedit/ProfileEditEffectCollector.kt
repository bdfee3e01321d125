/*
 * Turns one-shot profile edit effects into visible side effects. ShowMessage toasts its text, and
 * SaveSuccess toasts a fixed success message and then leaves the screen through onBack.
 */
package com.yy.myuko.shared.presentation.screen.profileedit

import com.yy.myuko.core.ui.foundation.widgets.toast.Toaster

import kotlinx.coroutines.flow.FlowCollector

internal class ProfileEditEffectCollector(
    private val toaster: Toaster,
    private val onBack: () -> Unit,
) : FlowCollector<ProfileEditEffect> {

    override suspend fun emit(effect: ProfileEditEffect) {
        when (effect) {
            is ProfileEditEffect.ShowMessage -> {
                toaster.show(effect.message)
            }

            is ProfileEditEffect.SaveSuccess -> {
                toaster.show("保存成功")
                // Navigation is requested only after the success toast is issued.
                onBack()
            }

            else -> Unit
        }
    }
}
