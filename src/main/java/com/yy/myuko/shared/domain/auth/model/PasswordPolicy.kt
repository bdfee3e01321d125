/*
 * Describes password length bounds and required character classes, defaulting to 6 to 32
 * characters with none required.
 */
package com.yy.myuko.shared.domain.auth.model

data class PasswordPolicy(
    val minLength: Int = 6,
    val maxLength: Int = 32,
    val requireLetter: Boolean = false,
    val requireNumber: Boolean = false,
    val requireSpecial: Boolean = false,
) {
    companion object {
        val Default = PasswordPolicy()
    }
}
