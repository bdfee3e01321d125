/*
 * Plain holder, not marked serializable, pairing a subscription order id with a message.
 */
package com.yy.myuko.shared.data.welfare.model

data class SubscribeApiResult(
    val orderId: String,
    val message: String,
)
