/*
 * Stands in for the account repository in use-case tests. Three mutable reply fields decide what
 * the code, key and policy calls return. The calls that send user data append a list naming the
 * call and its arguments to calls. A test sets the replies it needs, invokes a use case and then
 * compares calls to see what reached the repository, and in what order.
 */
package com.yy.myuko.shared.domain.auth

import arrow.core.Either
import arrow.core.left
import arrow.core.right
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
import kotlinx.coroutines.flow.MutableStateFlow

/** Answers the account calls with the replies set on it and records what was sent. */
class FakeAuthRepository : AuthRepository {
    /**
     * Every default reply is a success, so a test only overrides the one it wants to fail.
     */
    var codeReply: Either<DomainError, SendVerifyCodeResult> = SendVerifyCodeResult("验证码已发送", 3).right()
    var keyReply: Either<DomainError, String> = "pk".right()
    var policyReply: Either<DomainError, PasswordPolicy> = PasswordPolicy.Default.right()
    /**
     * Each entry holds the call's tag followed by its arguments in parameter order, for example
     * listOf("reset", old, new, key).
     */
    val calls = mutableListOf<List<Any>>()

    override val loginState = MutableStateFlow<LoginState>(LoginState.LoggedOut)

    /**
     * also records the call but returns the reply unchanged, so the entry is added whichever reply
     * is set.
     */
    override suspend fun sendVerifyCode(email: String, codeType: CodeType) =
        codeReply.also { calls += listOf("code", email, codeType) }

    /**
     * Key and policy reads are not recorded, so calls lists only the requests that carry user
     * data.
     */
    override suspend fun getEncryptPublicKey() = keyReply

    override suspend fun login(input: LoginInput, encryptKey: String) =
        Unit.right().also { calls += listOf("login", input, encryptKey) }

    override suspend fun getPasswordPolicy() = policyReply

    override suspend fun resetPassword(oldPassword: String, newPassword: String, encryptKey: String) =
        Unit.right().also { calls += listOf("reset", oldPassword, newPassword, encryptKey) }

    /**
     * error throws an IllegalStateException, so any test that reaches register fails.
     */
    override suspend fun register(input: RegisterInput): Either<DomainError, RegisterResult> = error("not answered by the fake")

    override suspend fun getEmailSuffixes(): Either<DomainError, List<String>> = emptyList<String>().right()

    override suspend fun forgetPassword(input: ForgetPasswordInput): Either<DomainError, Unit> =
        Unit.right().also { calls += listOf("forget", input) }

    override suspend fun logout() {
        // Logout only resets loginState and leaves no entry in calls.
        loginState.value = LoginState.LoggedOut
    }

    override suspend fun getUserStatus(): Either<DomainError, UserStatus> = error("not answered by the fake")
}
