/*
 * Screen snapshot for card redeeming: entered credentials, fetched card info, progress, last error
 * and confirm-dialog visibility.
 */
package com.yy.myuko.shared.presentation.screen.cardredeem

import com.yy.myuko.shared.data.cardredeem.error.CardRedeemError
import com.yy.myuko.shared.data.cardredeem.model.CardRedeemInfoResponse

data class CardRedeemState(
    val cardId: String = "",
    val cardPassword: String = "",
    val cardRedeemInfo: CardRedeemInfoResponse? = null,
    val cardRedeemUiState: CardRedeemUiState = CardRedeemUiState.Idle,
    val cardRedeemError: CardRedeemError? = null,
    val showConfirmDialog: Boolean = false,
) {
    /**
     * Needs a non-blank password, no lookup, redeem or lockout in progress, and a card status
     * outside 2–4; null info passes because null is not in that set.
     */
    val isActionEnabled: Boolean
        get() = cardPassword.isNotBlank() &&
            cardRedeemUiState !is CardRedeemUiState.UnableToSubmit &&
            cardRedeemUiState != CardRedeemUiState.QueryingInfo &&
            cardRedeemUiState != CardRedeemUiState.Redeeming &&
            cardRedeemInfo?.status !in setOf(2, 3, 4)
}
