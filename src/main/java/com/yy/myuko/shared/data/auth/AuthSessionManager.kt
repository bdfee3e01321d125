/*
 * Holds the signed-in session by reading and writing tokens and the user id through AuthSettings,
 * and publishes the login state and any pending session invalidation as state flows. Every suspend
 * method runs under one mutex, so token reads, saves and clears never interleave. The conditional
 * methods first compare the stored refresh token with the one the caller expected, so a late
 * refresh result or rejection cannot overwrite or clear a newer session. A pending invalidation
 * stays until it is acknowledged, cleared, or replaced by a new login.
 */
package com.yy.myuko.shared.data.auth

import com.yy.myuko.shared.data.auth.local.AuthSettings
import com.yy.myuko.shared.domain.auth.AuthSessionEventRepository
import com.yy.myuko.shared.domain.auth.model.LoginState
import com.yy.myuko.shared.domain.auth.model.SessionInvalidation
import com.yy.myuko.shared.domain.auth.model.SessionInvalidationReason
import io.ktor.client.plugins.auth.providers.BearerTokens
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class AuthSessionManager(
    private val authSettings: AuthSettings,
) : AuthSessionEventRepository {
    private val sessionMutex = Mutex()
    /**
     * The starting state depends only on whether a token is stored at construction time. After
     * that, only the methods below change it.
     */
    private val mutableLoginState = MutableStateFlow<LoginState>(
        if (authSettings.readToken() != null) {
            LoginState.LoggedIn(authSettings.readUserId())
        } else {
            LoginState.LoggedOut
        }
    )
    val loginState: StateFlow<LoginState> = mutableLoginState.asStateFlow()

    private val mutablePendingSessionInvalidation = MutableStateFlow<SessionInvalidation?>(null)
    override val pendingSessionInvalidation: StateFlow<SessionInvalidation?> =
        mutablePendingSessionInvalidation.asStateFlow()

    /**
     * The caller must already hold sessionMutex. The pending invalidation is left alone so each
     * caller can decide what to do with it.
     */
    private fun clearSessionLocked() {
        authSettings.clearToken()
        mutableLoginState.value = LoginState.LoggedOut
    }

    override fun acknowledgeSessionInvalidation(invalidation: SessionInvalidation) {
        // compareAndSet clears the value only if it still equals this invalidation, so
        // acknowledging an old one cannot drop a newer one.
        mutablePendingSessionInvalidation.compareAndSet(invalidation, null)
    }

    internal suspend fun clearSession() = sessionMutex.withLock {
        clearSessionLocked()
        // An explicit clear also drops any pending invalidation, whereas clearSessionIfCurrent
        // sets one.
        mutablePendingSessionInvalidation.value = null
    }

    // Only clears the session if the stored refresh token is still the rejected one.
    internal suspend fun clearSessionIfCurrent(refreshToken: String): Boolean = sessionMutex.withLock {
        if (authSettings.readRefreshToken() != refreshToken) {
            return@withLock false
        }
        clearSessionLocked()
        mutablePendingSessionInvalidation.value = SessionInvalidation(SessionInvalidationReason.RefreshRejected)
        true
    }

    internal suspend fun readBearerTokens(): BearerTokens? = sessionMutex.withLock {
        // A missing or blank access token makes the result null. A missing refresh token becomes
        // an empty string rather than null.
        val accessToken = authSettings.readAccessToken()?.takeIf { it.isNotBlank() } ?: return@withLock null
        BearerTokens(
            accessToken = accessToken,
            refreshToken = authSettings.readRefreshToken().orEmpty(),
        )
    }

    internal suspend fun readRefreshToken(): String? = sessionMutex.withLock {
        authSettings.readRefreshToken()
    }

    internal suspend fun saveAuthenticatedSession(
        token: String,
        refreshToken: String,
        expiresAtMillis: Long,
        refreshTokenExpireAtSeconds: Long,
        userId: String,
    ) = sessionMutex.withLock {
        authSettings.saveTokens(
            accessToken = token,
            refreshToken = refreshToken,
            expireTime = expiresAtMillis,
            refreshExpireTime = refreshTokenExpireAtSeconds,
        )
        authSettings.saveUserId(userId)
        // A fresh login discards any pending invalidation before LoggedIn is published.
        mutablePendingSessionInvalidation.value = null
        mutableLoginState.value = LoginState.LoggedIn(userId)
    }

    // Stores the refreshed tokens only if no other refresh or logout replaced the expected refresh token.
    internal suspend fun saveRefreshedSessionIfCurrent(
        expectedRefreshToken: String,
        token: String,
        refreshToken: String,
        expiresAtMillis: Long,
        refreshTokenExpireAtSeconds: Long,
    ): Boolean = sessionMutex.withLock {
        // Returns false without writing anything when the stored refresh token no longer matches
        // the expected one.
        if (authSettings.readRefreshToken() != expectedRefreshToken) {
            return@withLock false
        }
        authSettings.saveTokens(
            accessToken = token,
            refreshToken = refreshToken,
            expireTime = expiresAtMillis,
            refreshExpireTime = refreshTokenExpireAtSeconds,
        )
        // The user id is read back from storage because a refresh does not supply one. Any pending
        // invalidation is left unchanged.
        mutableLoginState.value = LoginState.LoggedIn(authSettings.readUserId())
        true
    }
}
