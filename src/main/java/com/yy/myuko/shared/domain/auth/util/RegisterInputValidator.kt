/*
 * Defines the register-form check and its default implementation. The implementation runs the
 * rules in an either block where ensure raises the first failing error and skips the rest,
 * returning Unit when every rule passes.
 */
package com.yy.myuko.shared.domain.auth.util

import arrow.core.Either
import arrow.core.raise.either
import arrow.core.raise.ensure
import com.yy.myuko.shared.domain.auth.error.RegisterError
import com.yy.myuko.shared.domain.auth.model.PasswordPolicy
import com.yy.myuko.shared.domain.auth.model.RegisterInput

/** Checks a register form before anything is sent. */
interface RegisterInputValidator {
    /**
     * The policy comes from the caller, so an implementation never fetches it itself.
     */
    fun validate(input: RegisterInput, policy: PasswordPolicy): Either<RegisterError, Unit>
}

/** Fields in form order, then the password against [PasswordPolicy]; the first failure wins. */
class DefaultRegisterInputValidator : RegisterInputValidator {
    override fun validate(input: RegisterInput, policy: PasswordPolicy): Either<RegisterError, Unit> = either {
        val password = input.password
        // Email and captcha use isNotBlank, so whitespace-only values fail. The password fields
        // use isNotEmpty, and whitespace in them is caught by the space rule below.
        ensure(input.email.isNotBlank()) { RegisterError.EmptyEmail }
        ensure(input.captcha.isNotBlank()) { RegisterError.EmptyCaptcha }
        ensure(password.isNotEmpty()) { RegisterError.EmptyPassword }
        ensure(input.confirmPassword.isNotEmpty()) { RegisterError.EmptyConfirmPassword }
        ensure(password == input.confirmPassword) { RegisterError.PasswordMismatch }
        // This runs before the length checks, so "a b" yields PasswordContainsSpace, not
        // PasswordTooShort.
        ensure(password.none { it.isWhitespace() }) { RegisterError.PasswordContainsSpace }
        ensure(password.length >= policy.minLength) { RegisterError.PasswordTooShort(policy.minLength) }
        ensure(password.length <= policy.maxLength) { RegisterError.PasswordTooLong(policy.maxLength) }
        // A require flag that is off makes its rule pass. When it is on, at least one matching
        // character is needed.
        ensure(!policy.requireLetter || password.any { it.isLetter() }) { RegisterError.PasswordMissingLetter }
        ensure(!policy.requireNumber || password.any { it.isDigit() }) { RegisterError.PasswordMissingNumber }
        // Any character that is neither a letter nor a digit counts, for example '!' or '_'.
        // Whitespace never reaches here because it is rejected above.
        ensure(!policy.requireSpecial || password.any { !it.isLetterOrDigit() }) { RegisterError.PasswordMissingSpecial }
    }
}
