/*
 * Serializable verify-code send result; if the JSON omits them, success defaults to true and
 * retryAfter to 60.
 */
package com.yy.myuko.shared.data.auth.model

import kotlinx.serialization.Serializable

@Serializable
data class SendVerifyCodeApiData(

    val success: Boolean = true,

    val message: String,

    val retryAfter: Int = 60
)
