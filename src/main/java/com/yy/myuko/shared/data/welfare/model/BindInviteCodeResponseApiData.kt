/*
 * Decoding requires both success and message, since neither field has a default value.
 */
package com.yy.myuko.shared.data.welfare.model

import kotlinx.serialization.Serializable

@Serializable
data class BindInviteCodeResponseApiData(
    val success: Boolean,
    val message: String
)
