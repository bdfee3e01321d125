package com.yy.myuko.shared.domain.auth.usecase

import arrow.core.Either
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.shared.data.auth.api.UserAuthApi
import com.yy.myuko.shared.data.auth.model.BindingEmailRequest

/**
 * Binds an email to the signed-in account with the code mailed to it.
 */
class BindingEmailUseCase(
    private val userAuthApi: UserAuthApi,
) {
    suspend operator fun invoke(email: String, verifyCode: String): Either<DomainError, Unit> =
        userAuthApi.bindingEmail(BindingEmailRequest(email.trim(), verifyCode.trim()))
}
