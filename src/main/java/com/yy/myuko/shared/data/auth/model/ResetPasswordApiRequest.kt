/*
 * Serializable request body holding an email, its verify code and a new password entered twice.
 */
package com.yy.myuko.shared.data.auth.model

import kotlinx.serialization.Serializable

@Serializable
data class ResetPasswordApiRequest(

    val email: String,

    val verifyCode: String,

    val password: String,

    val passwordConfirm: String
)
