package com.yy.myuko.shared.domain.auth.error

import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.business.base.error.toGenericError

/** The server answers wrong credentials with code 400; anything else passes through. */
fun DomainError.toLoginError(): LoginError = when {
    this is DomainError.Network.Http && code == 400 -> LoginError.WrongPassword
    else -> LoginError.Generic(toGenericError())
}
