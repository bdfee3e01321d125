/*
 * Serialized response holding a success flag, integer reward type and amount, and a message.
 */
package com.yy.myuko.shared.data.welfare.model

import kotlinx.serialization.Serializable

/**
 * Property names double as the serialized keys, so renaming one changes the wire format.
 */
@Serializable
internal data class ClaimActivityResponseApiData(
    val success: Boolean,
    val rewardType: Int,
    val rewardAmount: Int,
    val message: String,
)
