/*
 * Passes straight through to the auth repository's user-status lookup.
 */
package com.yy.myuko.shared.domain.auth.usecase

import arrow.core.Either
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.shared.domain.auth.AuthRepository
import com.yy.myuko.shared.domain.auth.model.UserStatus

/** The signed-in account's status (e-mail binding, new messages). */
class GetUserStatusUseCase(
    private val authRepository: AuthRepository,
) {
    /**
     * There is no error mapping here, so callers receive the repository's DomainError as is.
     */
    suspend operator fun invoke(): Either<DomainError, UserStatus> = authRepository.getUserStatus()
}
