/*
 * Serializable request body giving the email and scene for sending a verify code.
 */
package com.yy.myuko.shared.data.auth.model

import kotlinx.serialization.Serializable

@Serializable
data class SendVerifyCodeApiRequest(

    val email: String,

    val scene: String
)
