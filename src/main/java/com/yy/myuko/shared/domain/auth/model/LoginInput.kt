/*
 * Holds login credentials; accountType defaults to null when the caller omits it.
 */
package com.yy.myuko.shared.domain.auth.model

data class LoginInput(
    val account: String,
    val password: String,
    val accountType: LoginAccountType? = null,
)
