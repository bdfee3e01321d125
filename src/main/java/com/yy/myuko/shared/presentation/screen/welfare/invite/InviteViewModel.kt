/*
 * Loads the invite info on construction and keeps it in one state together with the typed code and
 * a binding flag. bind sends the trimmed code, posts the result message and reloads the info on
 * success. Every error and result is posted as a string effect.
 */
package com.yy.myuko.shared.presentation.screen.welfare.invite

import com.yy.myuko.core.ui.foundation.viewmodel.AbsMvvmViewModel
import com.yy.myuko.shared.domain.welfare.model.InviteInfo
import com.yy.myuko.shared.domain.welfare.usecase.BindInviteCodeUseCase
import com.yy.myuko.shared.domain.welfare.usecase.GetInviteInfoUseCase
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

data class InviteState(
    val isLoading: Boolean = true,
    val info: InviteInfo? = null,
    val inputCode: String = "",
    val isBinding: Boolean = false,
)

/** 邀请好友：我的邀请码与战绩，以及填写邀请人的邀请码。 */
class InviteViewModel : AbsMvvmViewModel<InviteState, String>(), KoinComponent {
    private val getInviteInfoUseCase: GetInviteInfoUseCase by inject()
    private val bindInviteCodeUseCase: BindInviteCodeUseCase by inject()

    override val initialState: InviteState = InviteState()

    init {
        load()
    }

    fun load() {
        backgroundScope.launch {
            // On failure, info keeps its previous value, which is null on the first load, so the
            // screen shows its retry button.
            getInviteInfoUseCase().fold(
                ifLeft = { error ->
                    updateState { copy(isLoading = false) }
                    poseEffect(error.message)
                },
                ifRight = { info -> updateState { copy(isLoading = false, info = info) } },
            )
        }
    }

    fun updateInputCode(code: String) {
        updateState { copy(inputCode = code) }
    }

    fun bind() {
        val code = state.value.inputCode.trim()
        // Blank input, or a bind already running, is ignored. For example, input of three spaces
        // trims to empty and returns here.
        if (code.isEmpty() || state.value.isBinding) return
        // Set before launching, so the button stays disabled for the whole request.
        updateState { copy(isBinding = true) }
        backgroundScope.launch {
            bindInviteCodeUseCase(code).fold(
                ifLeft = { error -> poseEffect(error.message) },
                ifRight = { result ->
                    poseEffect(result.message)
                    if (result.success) load()
                },
            )
            // Cleared after either outcome, before the reload started by load has finished.
            updateState { copy(isBinding = false) }
        }
    }
}
