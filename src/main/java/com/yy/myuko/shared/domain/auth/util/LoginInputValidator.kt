package com.yy.myuko.shared.domain.auth.util

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.yy.myuko.shared.domain.auth.error.LoginError
import com.yy.myuko.shared.domain.auth.model.LoginInput

/** Checks a login form before anything is sent. */
interface LoginInputValidator {
    fun validate(input: LoginInput): Either<LoginError, Unit>
}

/** The account must not be blank and the password not empty. */
class DefaultLoginInputValidator : LoginInputValidator {
    override fun validate(input: LoginInput): Either<LoginError, Unit> = when {
        input.account.isBlank() -> LoginError.EmptyEmail.left()
        input.password.isEmpty() -> LoginError.EmptyPassword.left()
        else -> Unit.right()
    }
}
