/*
 * Result of a subscribe request, holding its order id and a message.
 */
package com.yy.myuko.shared.domain.welfare.model

data class SubscribeResult(
    val orderId: String,
    val message: String
)
