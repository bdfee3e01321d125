/*
 * Declares the only effect the subscription screen emits, a message string.
 */
package com.yy.myuko.shared.presentation.screen.subscription

/**
 * Being sealed, a screen handling these effects can match them exhaustively.
 */
sealed interface SubscriptionEffect {
    data class ShowMessage(val message: String) : SubscriptionEffect
}
