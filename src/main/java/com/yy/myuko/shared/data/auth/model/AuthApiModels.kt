package com.yy.myuko.shared.data.auth.model

import kotlinx.serialization.Serializable

/** Body of auth/refresh-token; the refresh token is single-use. */
@Serializable
data class RefreshTokenApiRequest(
    val refreshToken: String,
    val deviceId: String? = null,
)

/** Body of auth/login: [password] is RSA-encrypted with the encrypt-key's public key. */
@Serializable
data class LoginApiRequest(
    val account: String,
    val password: String,
)

/** Body of auth/register. */
@Serializable
data class RegisterApiRequest(
    val email: String,
    val verifyCode: String,
    val password: String,
    val passwordConfirm: String,
    val nickname: String? = null,
    val inviteCode: String? = null,
)

/** The account fields login, register and user/info answer with. */
@Serializable
data class AuthUserInfoApiData(
    val userId: String = "",
    val email: String = "",
)

/** A new session: expireTime in ms, refreshExpireTime in s. */
@Serializable
data class LoginApiData(
    val token: String,
    val refreshToken: String = "",
    val expireTime: Long = 0,
    val refreshExpireTime: Long = 0,
    val userInfo: AuthUserInfoApiData? = null,
    val message: String? = null,
    val warning: String? = null,
)

/** The list auth/email-whitelist answers with. */
@Serializable
data class ListEmailData<T>(
    val list: List<T> = emptyList(),
)

/** The password rules of user/login-config. */
@Serializable
data class LoginConfigApiData(
    val passwordMinLength: Int = 6,
    val passwordMaxLength: Int = 32,
)
