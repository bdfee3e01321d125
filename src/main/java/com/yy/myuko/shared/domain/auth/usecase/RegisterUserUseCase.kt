package com.yy.myuko.shared.domain.auth.usecase

import arrow.core.Either
import arrow.core.raise.either
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.business.base.error.toGenericError
import com.yy.myuko.shared.domain.auth.AuthRepository
import com.yy.myuko.shared.domain.auth.error.RegisterError
import com.yy.myuko.shared.domain.auth.model.RegisterInput
import com.yy.myuko.shared.domain.auth.model.RegisterResult
import com.yy.myuko.shared.domain.auth.util.RegisterInputValidator

/**
 * Checks the form against the server's password rules, then registers; the first failure ends
 * the chain before any request.
 */
class RegisterUserUseCase(
    private val repository: AuthRepository,
    private val validator: RegisterInputValidator,
    private val getPasswordPolicyUseCase: GetPasswordPolicyUseCase,
) {
    suspend operator fun invoke(input: RegisterInput): Either<RegisterError, RegisterResult> =
        either {
            validator.validate(input, getPasswordPolicyUseCase()).bind()
            repository.register(input).mapLeft { it.toRegisterError() }.bind()
        }

    /** 4207 is the server's duplicate answer: the e-mail already has an account. */
    private fun DomainError.toRegisterError(): RegisterError = when {
        this is DomainError.Network.Http && code == 4207 -> RegisterError.EmailAlreadyRegistered
        else -> RegisterError.Generic(toGenericError())
    }
}
