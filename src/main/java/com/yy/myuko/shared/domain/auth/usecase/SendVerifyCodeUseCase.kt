/*
 * Checks the address and then asks the repository to send a code of the given type. Every
 * repository failure is folded into one Generic error.
 */
package com.yy.myuko.shared.domain.auth.usecase

import arrow.core.Either
import arrow.core.left
import com.yy.myuko.business.base.error.toGenericError
import com.yy.myuko.shared.domain.auth.AuthRepository
import com.yy.myuko.shared.domain.auth.error.SendVerifyCodeError
import com.yy.myuko.shared.domain.auth.model.CodeType
import com.yy.myuko.shared.domain.auth.model.SendVerifyCodeResult

/**
 * A blank address is refused here, before any request.
 */
class SendVerifyCodeUseCase(
    private val authRepository: AuthRepository,
) {
    suspend operator fun invoke(email: String, codeType: CodeType): Either<SendVerifyCodeError, SendVerifyCodeResult> {
        // isBlank also rejects whitespace-only input such as "  ". This test runs on the untrimmed
        // string.
        if (email.isBlank()) return SendVerifyCodeError.EmptyEmail.left()
        return authRepository.sendVerifyCode(email.trim(), codeType)
            .mapLeft { SendVerifyCodeError.Generic(it.toGenericError()) }
    }
}
