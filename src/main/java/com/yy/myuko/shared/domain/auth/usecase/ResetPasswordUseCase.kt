/*
 * Checks a change-password request locally, then fetches the server key and calls the repository
 * with both passwords and that key. Both remote calls run in the same either block, so a failed
 * key fetch means the reset call is never made.
 */
package com.yy.myuko.shared.domain.auth.usecase

import arrow.core.Either
import arrow.core.raise.either
import arrow.core.raise.ensure
import com.yy.myuko.business.base.error.toGenericError
import com.yy.myuko.shared.domain.auth.AuthRepository
import com.yy.myuko.shared.domain.auth.error.ResetPasswordError

/**
 * Changes the signed-in account's password. The fields are checked in order (filled in, confirm
 * matches, differs from the old one, then the password policy) and the first failure is returned
 * before any request; the passwords go out encrypted with the server's public key.
 */
class ResetPasswordUseCase(
    private val authRepository: AuthRepository,
    private val getPasswordPolicyUseCase: GetPasswordPolicyUseCase,
) {
    suspend operator fun invoke(oldPassword: String, newPassword: String, confirmPassword: String): Either<ResetPasswordError, Unit> =
        either {
            ensure(oldPassword.isNotEmpty()) { ResetPasswordError.EmptyOldPassword }
            ensure(newPassword.isNotEmpty()) { ResetPasswordError.EmptyPassword }
            ensure(confirmPassword.isNotEmpty()) { ResetPasswordError.EmptyConfirmPassword }
            ensure(newPassword == confirmPassword) { ResetPasswordError.PasswordMismatch }
            // This runs after the mismatch check, so it compares the confirmed value; for example,
            // old "abc12345" with new and confirm "abc12345" fails here.
            ensure(newPassword != oldPassword) { ResetPasswordError.SameAsOldPassword }
            // The policy is read only after the cheap field checks. GetPasswordPolicyUseCase
            // serves its cached copy after the first successful fetch.
            val policy = getPasswordPolicyUseCase()
            // The whitespace check comes before the length checks, so "ab cd" fails with
            // PasswordContainsSpace even when it is also too short.
            ensure(newPassword.none { it.isWhitespace() }) { ResetPasswordError.PasswordContainsSpace }
            ensure(newPassword.length >= policy.minLength) { ResetPasswordError.PasswordTooShort(policy.minLength) }
            ensure(newPassword.length <= policy.maxLength) { ResetPasswordError.PasswordTooLong(policy.maxLength) }
            ensure(!policy.requireLetter || newPassword.any { it.isLetter() }) { ResetPasswordError.PasswordMissingLetter }
            ensure(!policy.requireNumber || newPassword.any { it.isDigit() }) { ResetPasswordError.PasswordMissingNumber }
            // Any character that is neither a letter nor a digit counts. Spaces are already
            // rejected above, so "abc123!" meets all three rules when they are required.
            ensure(!policy.requireSpecial || newPassword.any { !it.isLetterOrDigit() }) { ResetPasswordError.PasswordMissingSpecial }

            // A key failure gets its own error, EncryptKeyUnavailable, distinct from the Generic
            // error the reset call maps to below.
            val encryptKey = authRepository.getEncryptPublicKey()
                .mapLeft { ResetPasswordError.EncryptKeyUnavailable(it.toGenericError()) }
                .bind()
            authRepository.resetPassword(oldPassword, newPassword, encryptKey)
                .mapLeft { ResetPasswordError.Generic(it.toGenericError()) }
                .bind()
        }
}
