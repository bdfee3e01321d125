/*
 * Result of registration carrying an optional message and an optional warning.
 */
package com.yy.myuko.shared.domain.auth.model

data class RegisterResult(
    val message: String?,
    val warning: String?,
)
