/*
 * Keeps the signed-in user's id, access and refresh tokens and their expiry times in a settings
 * store named "auth", made from the injected factory. readToken/saveToken and their AccessToken
 * aliases all share the "accessToken" key. saveTokens writes a whole login result in one call, and
 * clearToken removes all five keys this class writes.
 */
package com.yy.myuko.shared.data.auth.local

import com.russhwolf.settings.Settings

class AuthSettings(settingsFactory: Settings.Factory) {
    private val settings = settingsFactory.create("auth")


    /**
     * 读取当前登录用户的 UID，首次进入时为空
     */
    fun readUserId(): String? {
        return settings.getStringOrNull("userId")
    }

    /**
     * 持久化当前登录用户的 UID
     */
    fun saveUserId(userId: String) {
        settings.putString("userId", userId)
    }

    /**
     * 读取当前登录用户的token，首次进入时为空
     */
    fun readToken(): String? {
        return settings.getStringOrNull("accessToken")
    }

    /**
     * 持久化当前登录用户的 token
     */
    fun saveToken(token: String) {
        settings.putString("accessToken", token)
    }


    /**
     * 读取当前登录用户的accessToken，首次进入时为空
     */
    fun readAccessToken(): String? {
        return readToken()
    }

    /**
     * 持久化当前登录用户的 token
     */
    fun saveAccessToken(token: String) {
        saveToken(token)
    }


    /**
     * 读取当前登录用户的refreshToken，首次进入时为空
     */
    fun readRefreshToken(): String? {
        return settings.getStringOrNull("refreshToken")
    }

    /**
     * 持久化当前登录用户的 refreshToken
     */
    fun saveRefreshToken(refreshToken: String) {
        settings.putString("refreshToken", refreshToken)
    }

    /**
     * 持久化当前登录用户的 expireTime
     */
    fun saveExpireTime(expireTime: Long) {
        settings.putLong("expireTime", expireTime)
    }

    fun saveRefreshExpireTime(refreshExpireTime: Long) {
        settings.putLong("refreshExpireTime", refreshExpireTime)
    }

    fun saveTokens(
        accessToken: String,
        refreshToken: String?,
        expireTime: Long?,
        refreshExpireTime: Long?
    ) {
        saveAccessToken(accessToken)
        // A null or blank refresh token keeps the stored one: for example, saveTokens("a", "",
        // null, null) overwrites only accessToken.
        if (!refreshToken.isNullOrBlank()) {
            saveRefreshToken(refreshToken)
        }
        // Null expiry values likewise leave the earlier stored values in place.
        expireTime?.let { saveExpireTime(it) }
        refreshExpireTime?.let { saveRefreshExpireTime(it) }
    }

    /**
     * Also removes userId, so readUserId then returns null, as on first launch.
     */
    fun clearToken() {
        settings.remove("userId")
        settings.remove("accessToken")
        settings.remove("refreshToken")
        settings.remove("expireTime")
        settings.remove("refreshExpireTime")
    }

    companion object
}
