/*
 * Handles card redemption in two server steps. queryInfo checks the trimmed card number and
 * password and opens the confirm dialog only for a new card; redeem then submits the same fields.
 * Each action is bound to its handler in init. Failures from either call go through fail, which
 * sets the error and the submit state and posts a toast.
 */
package com.yy.myuko.shared.presentation.screen.cardredeem

import arrow.core.Either
import com.yy.myuko.core.ui.foundation.viewmodel.AbsMviViewModel
import com.yy.myuko.shared.data.cardredeem.api.CardRedeemApi
import com.yy.myuko.shared.data.cardredeem.error.CardRedeemError
import com.yy.myuko.shared.domain.membership.usecase.RefreshMembershipUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * 卡密兑换：先查询卡密信息，确认后兑换。卡密是否可用、到账多少全由服务端裁决。
 */
class CardRedeemViewModel : AbsMviViewModel<CardRedeemState, CardRedeemAction, CardRedeemEffect>(), KoinComponent {
    private val api: CardRedeemApi by inject()
    private val refreshMembershipUseCase: RefreshMembershipUseCase by inject()

    override val initialState: CardRedeemState = CardRedeemState()

    init {
        // Editing a field drops the previous query result and error, so a confirm dialog for the
        // old card cannot stay open.
        actionHandlers.put<CardRedeemAction.CardIdChanged> { action ->
            updateState { copy(cardId = action.cardId, cardRedeemInfo = null, cardRedeemError = null) }
        }
        actionHandlers.put<CardRedeemAction.CardPasswordChanged> { action ->
            updateState { copy(cardPassword = action.cardPassword, cardRedeemInfo = null, cardRedeemError = null) }
        }
        actionHandlers.put<CardRedeemAction.QueryInfo> { queryInfo() }
        actionHandlers.put<CardRedeemAction.ConfirmRedeem> { redeem() }
        actionHandlers.put<CardRedeemAction.DismissConfirmDialog> { updateState { copy(showConfirmDialog = false) } }
        actionHandlers.put<CardRedeemAction.Back> { poseEffect(CardRedeemEffect.NavigateBack) }
    }

    private suspend fun queryInfo() {
        val current = state.value
        // The same isActionEnabled rule that enables the button is checked again here, so a
        // QueryInfo dispatched while disabled is ignored.
        if (!current.isActionEnabled) return
        updateState { copy(cardRedeemUiState = CardRedeemUiState.QueryingInfo, cardRedeemError = null) }
        // Both values come from the state read before the request.
        when (val result = api.queryInfo(current.cardId.trim(), current.cardPassword.trim())) {
            is Either.Right -> {
                val info = result.value
                // Status 0 is a new card; a used or expired card is shown and refused here already.
                val error = when (info.status) {
                    0 -> null
                    1 -> CardRedeemError.AlreadyRedeemed("卡密已使用")
                    2 -> CardRedeemError.CardExpired("卡密已过期")
                    else -> CardRedeemError.CardFrozen("卡密不可用")
                }
                updateState {
                    // The dialog opens only when the status gave no error; the info is kept either
                    // way.
                    copy(cardRedeemInfo = info, cardRedeemUiState = CardRedeemUiState.Idle, cardRedeemError = error, showConfirmDialog = error == null)
                }
                error?.let { poseEffect(CardRedeemEffect.ShowToast(it.msg, false)) }
            }
            is Either.Left -> fail(result.value)
        }
    }

    private suspend fun redeem() {
        val current = state.value
        // redeem does not check isActionEnabled; it relies on the dialog having been opened by a
        // successful query.
        updateState { copy(showConfirmDialog = false, cardRedeemUiState = CardRedeemUiState.Redeeming) }
        when (val result = api.redeem(current.cardId.trim(), current.cardPassword.trim())) {
            is Either.Right -> {
                // Membership is refreshed before the form resets, and its result is not checked.
                refreshMembershipUseCase()
                // A fresh state clears both fields, the query result and any error.
                updateState { CardRedeemState() }
                // The server's text is shown when it is not blank; otherwise a default message is
                // used.
                poseEffect(CardRedeemEffect.ShowToast(result.value.ifBlank { "兑换成功" }, true))
            }
            is Either.Left -> fail(result.value)
        }
    }

    private fun fail(error: CardRedeemError) {
        // A rate limit keeps the button in UnableToSubmit with its duration, while any other error
        // returns to Idle. The last query result stays in state.
        val uiState = if (error is CardRedeemError.RateLimitError) CardRedeemUiState.UnableToSubmit(error.duration) else CardRedeemUiState.Idle
        updateState { copy(cardRedeemUiState = uiState, cardRedeemError = error) }
        poseEffect(CardRedeemEffect.ShowToast(error.msg, false))
    }
}
