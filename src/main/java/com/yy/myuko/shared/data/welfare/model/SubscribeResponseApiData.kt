/*
 * Serializable subscription response that carries only the order id, with no message field.
 */
package com.yy.myuko.shared.data.welfare.model

import kotlinx.serialization.Serializable

@Serializable
data class SubscribeResponseApiData(
    val orderId: String,
)
