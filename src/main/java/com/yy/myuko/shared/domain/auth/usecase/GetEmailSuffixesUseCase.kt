package com.yy.myuko.shared.domain.auth.usecase

import arrow.core.Either
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.shared.domain.auth.AuthRepository

/** The e-mail suffixes offered on the register page. */
class GetEmailSuffixesUseCase(
    private val authRepository: AuthRepository,
) {
    suspend operator fun invoke(): Either<DomainError, List<String>> = authRepository.getEmailSuffixes()
}
