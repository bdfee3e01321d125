/*
 * Card-redeem progress: idle, fetching info, redeeming, or a submit lockout whose timeout defaults
 * to five minutes.
 */
package com.yy.myuko.shared.presentation.screen.cardredeem

import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes

sealed interface CardRedeemUiState {
    data object Idle : CardRedeemUiState
    data object QueryingInfo : CardRedeemUiState
    data object Redeeming : CardRedeemUiState
    data class UnableToSubmit(val timeout: Duration = 5.minutes) : CardRedeemUiState
}
