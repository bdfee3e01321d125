/*
 * Checks a forgotten-password form and then submits it through the repository, all inside one
 * either block. Each ensure stops at the first failing rule with a RegisterError, so the request
 * is sent only when every check passes.
 */
package com.yy.myuko.shared.domain.auth.usecase

import arrow.core.Either
import arrow.core.raise.either
import arrow.core.raise.ensure
import com.yy.myuko.business.base.error.toGenericError
import com.yy.myuko.shared.domain.auth.AuthRepository
import com.yy.myuko.shared.domain.auth.error.RegisterError
import com.yy.myuko.shared.domain.auth.model.ForgetPasswordInput

/**
 * Sets a new password with the code mailed to the account; the form is checked like a register
 * form (same messages) before the request.
 */
class ForgetPasswordUseCase(
    private val authRepository: AuthRepository,
    private val getPasswordPolicyUseCase: GetPasswordPolicyUseCase,
) {
    suspend operator fun invoke(input: ForgetPasswordInput): Either<RegisterError, Unit> =
        either {
            // Email and code use isNotBlank, so "  " counts as empty. The password fields use
            // isNotEmpty, so a whitespace-only password goes on to the later checks.
            ensure(input.email.isNotBlank()) { RegisterError.EmptyEmail }
            ensure(input.verifyCode.isNotBlank()) { RegisterError.EmptyCaptcha }
            ensure(input.password.isNotEmpty()) { RegisterError.EmptyPassword }
            ensure(input.passwordConfirm.isNotEmpty()) { RegisterError.EmptyConfirmPassword }
            ensure(input.password == input.passwordConfirm) { RegisterError.PasswordMismatch }
            val policy = getPasswordPolicyUseCase()
            // Only the policy's length bounds apply here; for example, a minLength of 8 rejects a
            // 7-character password with PasswordTooShort(8).
            ensure(input.password.length >= policy.minLength) { RegisterError.PasswordTooShort(policy.minLength) }
            ensure(input.password.length <= policy.maxLength) { RegisterError.PasswordTooLong(policy.maxLength) }
            authRepository.forgetPassword(input).mapLeft { RegisterError.Generic(it.toGenericError()) }.bind()
        }
}
