/*
 * Lists the user inputs of the card-redeem screen: two text edits, a lookup, a confirm, dismissing
 * the dialog and leaving.
 */
package com.yy.myuko.shared.presentation.screen.cardredeem

sealed interface CardRedeemAction {
    data class CardIdChanged(val cardId: String) : CardRedeemAction
    data class CardPasswordChanged(val cardPassword: String) : CardRedeemAction
    data object QueryInfo : CardRedeemAction
    data object ConfirmRedeem : CardRedeemAction
    data object DismissConfirmDialog : CardRedeemAction
    data object Back : CardRedeemAction
}
