/*
 * Implements account operations over UserAuthApi: verification codes, login, registration,
 * password change and reset, logout and user status. Login and password change RSA-encrypt
 * passwords with a public key the caller fetched through getEncryptPublicKey, while registration
 * and forgotten-password requests send them as given. A successful login or registration stores
 * the tokens through saveSession, and a password change or logout ends the session through
 * endSession; both then clear the bearer provider's cached tokens.
 */
package com.yy.myuko.shared.data.auth

import arrow.core.Either
import arrow.core.raise.either
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.shared.data.auth.api.UserAuthApi
import com.yy.myuko.shared.data.auth.local.AuthInfoDao
import com.yy.myuko.shared.data.auth.model.LoginApiData
import com.yy.myuko.shared.data.auth.model.LoginApiRequest
import com.yy.myuko.shared.data.auth.model.RegisterApiRequest
import com.yy.myuko.shared.data.auth.model.ResetPasswordApiRequest
import com.yy.myuko.shared.data.auth.model.SendVerifyCodeApiRequest
import com.yy.myuko.shared.data.notice.local.NoticeReadSettings
import com.yy.myuko.shared.domain.auth.AuthRepository
import com.yy.myuko.shared.domain.auth.model.CodeType
import com.yy.myuko.shared.domain.auth.model.ForgetPasswordInput
import com.yy.myuko.shared.domain.auth.model.LoginInput
import com.yy.myuko.shared.domain.auth.model.LoginState
import com.yy.myuko.shared.domain.auth.model.PasswordPolicy
import com.yy.myuko.shared.domain.auth.model.RegisterInput
import com.yy.myuko.shared.domain.auth.model.RegisterResult
import com.yy.myuko.shared.domain.auth.model.SendVerifyCodeResult
import com.yy.myuko.shared.domain.auth.model.UserStatus
import io.ktor.client.plugins.auth.providers.BearerAuthProvider
import kotlinx.coroutines.flow.StateFlow
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import javax.crypto.Cipher

/**
 * The account calls of [UserAuthApi]; a new session is stored in [AuthSessionManager] and the
 * bearer provider drops its cached tokens so the next request loads them.
 */
class AuthRepositoryImpl(
    authInfoDao: AuthInfoDao,
    private val userAuthApi: UserAuthApi,
    private val bearerAuthProvider: BearerAuthProvider,
    noticeReadSettings: NoticeReadSettings,
    private val authSessionManager: AuthSessionManager,
) : AuthRepository {
    override val loginState: StateFlow<LoginState> = authSessionManager.loginState

    /**
     * The code type is sent as its scene string; the reply's message and retryAfter pass through.
     */
    override suspend fun sendVerifyCode(email: String, codeType: CodeType): Either<DomainError, SendVerifyCodeResult> =
        userAuthApi.sendVerifyCode(SendVerifyCodeApiRequest(email, codeType.scene))
            .map { SendVerifyCodeResult(it.message, it.retryAfter) }

    override suspend fun getEncryptPublicKey(): Either<DomainError, String> =
        userAuthApi.encryptKey().map { it.publicKey }

    /**
     * Inside either, bind stops at the first Left, so the session is saved only after a successful
     * login; an invalid Base64 or key string makes encryptPassword throw rather than return a
     * Left.
     */
    override suspend fun login(input: LoginInput, encryptKey: String): Either<DomainError, Unit> = either {
        val password = encryptPassword(input.password, encryptKey)
        // The account is trimmed, the password is not.
        saveSession(userAuthApi.login(LoginApiRequest(input.account.trim(), password)).bind())
    }

    override suspend fun getPasswordPolicy(): Either<DomainError, PasswordPolicy> =
        userAuthApi.loginConfig().map { PasswordPolicy(minLength = it.passwordMinLength, maxLength = it.passwordMaxLength) }

    /**
     * Both passwords use the same key; on success the session ends, so the user has to log in
     * again.
     */
    override suspend fun resetPassword(oldPassword: String, newPassword: String, encryptKey: String): Either<DomainError, Unit> =
        userAuthApi.changePassword(encryptPassword(oldPassword, encryptKey), encryptPassword(newPassword, encryptKey))
            .onRight { endSession() }

    /**
     * A blank nickname or invite code is sent as null; the email and code are trimmed, the
     * passwords are not.
     */
    override suspend fun register(input: RegisterInput): Either<DomainError, RegisterResult> = either {
        val data = userAuthApi.register(
            RegisterApiRequest(
                email = input.email.trim(),
                verifyCode = input.captcha.trim(),
                password = input.password,
                passwordConfirm = input.confirmPassword,
                nickname = input.nickname?.takeIf { it.isNotBlank() },
                inviteCode = input.invitationCode?.takeIf { it.isNotBlank() },
            ),
        ).bind()
        // Registration also signs the user in: the returned tokens are saved before the result is
        // built.
        saveSession(data)
        RegisterResult(data.message, data.warning)
    }

    /**
     * Flattens the whitelist entries into their suffix strings.
     */
    override suspend fun getEmailSuffixes(): Either<DomainError, List<String>> =
        userAuthApi.emailWhitelist().map { data -> data.list.map { it.suffix } }

    /**
     * Unlike login, the new password and its confirmation are sent unencrypted.
     */
    override suspend fun forgetPassword(input: ForgetPasswordInput): Either<DomainError, Unit> =
        userAuthApi.resetPassword(
            ResetPasswordApiRequest(input.email.trim(), input.verifyCode.trim(), input.password, input.passwordConfirm),
        )

    /**
     * The local session ends whatever the logout call returns, since its result is not checked.
     */
    override suspend fun logout() {
        userAuthApi.logout()
        endSession()
    }

    /**
     * The first flag is true when the account has a blank email; the second is always false here.
     */
    override suspend fun getUserStatus(): Either<DomainError, UserStatus> =
        userAuthApi.userInfo().map { UserStatus(it.email.isBlank(), false) }

    private suspend fun saveSession(data: LoginApiData) {
        // expireTime is passed as milliseconds and refreshExpireTime as seconds; a missing
        // userInfo stores an empty userId.
        authSessionManager.saveAuthenticatedSession(
            token = data.token,
            refreshToken = data.refreshToken,
            expiresAtMillis = data.expireTime,
            refreshTokenExpireAtSeconds = data.refreshExpireTime,
            userId = data.userInfo?.userId.orEmpty(),
        )
        // Dropping the provider's cached tokens makes the next request load the newly stored ones
        // instead of reusing the old pair.
        bearerAuthProvider.clearToken()
    }

    private suspend fun endSession() {
        // Same order as saveSession: the stored session first, then the provider's cache.
        authSessionManager.clearSession()
        bearerAuthProvider.clearToken()
    }

    /** RSA/ECB/PKCS1Padding with the X.509 public key, Base64 both ways. */
    private fun encryptPassword(password: String, publicKey: String): String {
        // The key string is the Base64 of an X.509 SubjectPublicKeyInfo encoding.
        val key = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.getDecoder().decode(publicKey)))
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.ENCRYPT_MODE, key) }
        // The password is encoded as UTF-8; PKCS#1 v1.5 padding caps it at the key size minus 11
        // bytes, 245 bytes for a 2048-bit key, and its random padding gives a different ciphertext
        // on each call.
        return Base64.getEncoder().encodeToString(cipher.doFinal(password.toByteArray()))
    }
}

/** The scene the server mails a code for. */
private val CodeType.scene: String
    get() = when (this) {
        // Maps each code type to the scene string the send-code request carries.
        CodeType.Register -> "register"
        CodeType.BindEmail -> "bind"
        CodeType.ResetPassword -> "reset"
    }
