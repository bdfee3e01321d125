/*
 * Serializable subscription request body carrying a plan id and a numeric payment method.
 */
package com.yy.myuko.shared.data.welfare.model

import kotlinx.serialization.Serializable

@Serializable
data class SubscribeRequest(
    val planId: String,
    val payMethod: Int,
)
