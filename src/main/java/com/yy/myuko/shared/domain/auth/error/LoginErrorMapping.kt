package com.yy.myuko.shared.domain.auth.error

import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.business.base.error.toGenericError

/** A rejected login (401) means wrong credentials; anything else passes through. */
fun DomainError.toLoginError(): LoginError = when (this) {
    DomainError.Network.Unauthorized -> LoginError.WrongPassword
    else -> LoginError.Generic(toGenericError())
}
