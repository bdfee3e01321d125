/*
 * One-shot card-redeem outcomes: a toast marked as success or failure, or leaving the screen.
 */
package com.yy.myuko.shared.presentation.screen.cardredeem

sealed interface CardRedeemEffect {
    data class ShowToast(val message: String, val succeed: Boolean) : CardRedeemEffect
    data object NavigateBack : CardRedeemEffect
}
