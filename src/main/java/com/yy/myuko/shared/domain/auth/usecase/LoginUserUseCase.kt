/*
 * Logs a user in through three steps in fixed order, stopping at the first failure: input
 * validation, fetching the encryption public key, then the login call with that key. Each
 * repository failure is mapped into a LoginError, so callers see a single error type.
 */
package com.yy.myuko.shared.domain.auth.usecase

import arrow.core.Either
import arrow.core.raise.either
import com.yy.myuko.business.base.error.toGenericError
import com.yy.myuko.shared.domain.auth.AuthRepository
import com.yy.myuko.shared.domain.auth.error.LoginError
import com.yy.myuko.shared.domain.auth.error.toLoginError
import com.yy.myuko.shared.domain.auth.model.LoginInput
import com.yy.myuko.shared.domain.auth.util.LoginInputValidator

class LoginUserUseCase(
    private val repository: AuthRepository,
    private val validator: LoginInputValidator,
) {
    suspend operator fun invoke(input: LoginInput): Either<LoginError, Unit> =
        either {
            validator.validate(input).bind()

            // A key failure becomes EncryptKeyUnavailable wrapping a generic error, so the login
            // call is never reached without a key.
            val encryptKey =
                repository
                    .getEncryptPublicKey()
                    .mapLeft { failure ->
                        LoginError.EncryptKeyUnavailable(failure.toGenericError())
                    }.bind()

            repository
                .login(input = input, encryptKey = encryptKey)
                .mapLeft { failure -> failure.toLoginError() }
                .bind()
        }
}
