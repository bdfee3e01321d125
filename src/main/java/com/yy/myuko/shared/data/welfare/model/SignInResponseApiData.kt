/*
 * Serializable sign-in result; the message falls back to empty when the payload omits it.
 */
package com.yy.myuko.shared.data.welfare.model

import kotlinx.serialization.Serializable

@Serializable
data class SignInResponseApiData(
    val success: Boolean,
    val message: String = "",
    val rewardAmount: Long,
    val newSignDays: Int,
)
