package com.yy.myuko.shared.domain.auth

import arrow.core.Either
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.shared.domain.auth.model.CodeType
import com.yy.myuko.shared.domain.auth.model.LoginState
import com.yy.myuko.shared.domain.auth.model.SendVerifyCodeResult
import kotlinx.coroutines.flow.StateFlow

/**
 * The signed-in account and the account calls of the server.
 */
interface AuthRepository {
    val loginState: StateFlow<LoginState>

    /** Mails a verification code for [codeType] to [email]. */
    suspend fun sendVerifyCode(email: String, codeType: CodeType): Either<DomainError, SendVerifyCodeResult>
}
