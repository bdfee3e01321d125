package com.yy.myuko.shared.domain.auth

import arrow.core.Either
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.shared.domain.auth.model.CodeType
import com.yy.myuko.shared.domain.auth.model.ForgetPasswordInput
import com.yy.myuko.shared.domain.auth.model.LoginInput
import com.yy.myuko.shared.domain.auth.model.LoginState
import com.yy.myuko.shared.domain.auth.model.PasswordPolicy
import com.yy.myuko.shared.domain.auth.model.RegisterInput
import com.yy.myuko.shared.domain.auth.model.RegisterResult
import com.yy.myuko.shared.domain.auth.model.SendVerifyCodeResult
import com.yy.myuko.shared.domain.auth.model.UserStatus
import kotlinx.coroutines.flow.StateFlow

/**
 * The signed-in account and the account calls of the server.
 */
interface AuthRepository {
    val loginState: StateFlow<LoginState>

    /** Mails a verification code for [codeType] to [email]. */
    suspend fun sendVerifyCode(email: String, codeType: CodeType): Either<DomainError, SendVerifyCodeResult>

    /** The key passwords are encrypted with before they are sent. */
    suspend fun getEncryptPublicKey(): Either<DomainError, String>

    /** Signs in with [input]'s password encrypted with [encryptKey]. */
    suspend fun login(input: LoginInput, encryptKey: String): Either<DomainError, Unit>

    /** The server's password rules. */
    suspend fun getPasswordPolicy(): Either<DomainError, PasswordPolicy>

    /** Changes the signed-in account's password; both are encrypted with [encryptKey]. */
    suspend fun resetPassword(oldPassword: String, newPassword: String, encryptKey: String): Either<DomainError, Unit>

    /** Creates an account with the mailed code and signs it in. */
    suspend fun register(input: RegisterInput): Either<DomainError, RegisterResult>

    /** The e-mail suffixes the server accepts for new accounts. */
    suspend fun getEmailSuffixes(): Either<DomainError, List<String>>

    /** Sets a new password for [input]'s e-mail with the mailed code. */
    suspend fun forgetPassword(input: ForgetPasswordInput): Either<DomainError, Unit>

    /** Ends the session on the server and here. */
    suspend fun logout()

    /** Whether the signed-in account still has to bind an e-mail. */
    suspend fun getUserStatus(): Either<DomainError, UserStatus>
}
