/*
 * Wires the auth data layer into Koin and builds the Ktor bearer provider that refreshes tokens.
 * AuthSessionManager is the shared session store: the repository reads it, and it is also served
 * as AuthSessionEventRepository. The bearer provider loads tokens from it and, on refresh, calls
 * UserAuthApi with the refresh token of the failed request. It writes new tokens back only if the
 * stored session still holds that same token, and it clears the session only when the server
 * rejects the token.
 */
package com.yy.myuko.shared.data.auth.di

import androidx.room.RoomDatabase
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.component.koin.configuration.KoinBootQualifiers
import com.yy.myuko.component.room.roomDatabaseScope
import com.yy.myuko.shared.data.auth.AuthRepositoryImpl
import com.yy.myuko.shared.data.auth.AuthSessionManager
import com.yy.myuko.shared.data.auth.api.UserAuthApi
import com.yy.myuko.shared.data.auth.local.AuthInfoDao
import com.yy.myuko.shared.data.auth.local.AuthSettings
import com.yy.myuko.shared.data.auth.model.RefreshTokenApiRequest
import com.yy.myuko.shared.data.core.AppDatabase
import com.yy.myuko.shared.data.report.local.BlockedAuthorSettingsStore
import com.yy.myuko.shared.domain.auth.AuthRepository
import com.yy.myuko.shared.domain.auth.AuthSessionEventRepository
import com.yy.myuko.shared.domain.report.BlockedAuthorStore
import io.ktor.client.plugins.auth.AuthProvider
import io.ktor.client.plugins.auth.providers.BearerAuthProvider
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.http.HttpStatusCode
import org.koin.core.parameter.parametersOf
import org.koin.dsl.bind
import org.koin.dsl.module

val AuthDataModule = module {
    single { AuthSettings(get()) }

    // 本地拉黑列表用 Settings 持久化
    single<BlockedAuthorStore> {
        BlockedAuthorSettingsStore(get())
    }

    // `bind` adds a second lookup type to this same single, so the session-event repository and
    // the auth code share one session instance.
    single { AuthSessionManager(get()) } bind AuthSessionEventRepository::class
    single { bearerAuthProvider(get<AuthSessionManager>()) } bind AuthProvider::class

    single {
        AuthRepositoryImpl(
            authInfoDao = get(),
            userAuthApi = get(),
            bearerAuthProvider = get(),
            noticeReadSettings = get(),
            authSessionManager = get<AuthSessionManager>(),
        )
    } bind AuthRepository::class

    // AuthInfoDao 取自 Room 数据库作用域里的 AppDatabase
    single<AuthInfoDao> {
        // The scope id is AppDatabase's qualified name, so every lookup here reaches the same Room
        // database scope.
        val databaseScope = getKoin().getOrCreateScope(
            AppDatabase::class.qualifiedName.toString(),
            KoinBootQualifiers.roomDatabaseScope,
        )
        // The cast assumes the scope's RoomDatabase is an AppDatabase and throws
        // ClassCastException if it is not.
        val database = databaseScope.get<RoomDatabase> { parametersOf() } as AppDatabase
        database.authInfoDao
    }

    single { UserAuthApi(get()) }
}

fun bearerAuthProvider(authSessionManager: AuthSessionManager): BearerAuthProvider {
    return BearerAuthProvider(
        refreshTokens = {
            // 刷新前以当前 401 请求携带的旧 refresh token 为守护条件，
            // 避免并发请求里较慢的一条使用旧 token 刷新后覆盖新会话。
            val oldRefreshToken = oldTokens?.refreshToken
                ?: authSessionManager.readRefreshToken()
            if (oldRefreshToken.isNullOrBlank()) {
                // With no refresh token, null makes Ktor skip the retry and leave the 401 response
                // to the caller.
                return@BearerAuthProvider null
            }
            val request = RefreshTokenApiRequest(
                oldRefreshToken,
                null,
            )
            val result = UserAuthApi(client).refreshToken(request) {
                // This marks the call so Ktor's Auth plugin does not attach or refresh tokens on
                // the refresh request itself.
                markAsRefreshTokenRequest()
            }
            result.fold(
                ifLeft = { error ->
                    if (error.isRefreshTokenRejected()) {
                        // Only a rejected token ends the session; timeouts or other failures keep
                        // it so a later 401 can refresh again.
                        authSessionManager.clearSessionIfCurrent(oldRefreshToken)
                    }
                    null
                },
                ifRight = { refreshed ->
                    val saved = authSessionManager.saveRefreshedSessionIfCurrent(
                        expectedRefreshToken = oldRefreshToken,
                        token = refreshed.token,
                        refreshToken = refreshed.refreshToken,
                        expiresAtMillis = refreshed.expireTime,
                        refreshTokenExpireAtSeconds = refreshed.refreshExpireTime,
                    )
                    if (saved) {
                        BearerTokens(
                            accessToken = refreshed.token,
                            refreshToken = refreshed.refreshToken,
                        )
                    } else {
                        // A false result means another refresh has already replaced the session,
                        // so this request is not retried with tokens that were never stored.
                        null
                    }
                },
            )
        },
        loadTokens = {
            authSessionManager.readBearerTokens()
        },
        realm = null,
    )
}

/**
 * An Http error with code 401 counts as rejected, but an Http error with code 500 does not.
 */
private fun DomainError.isRefreshTokenRejected(): Boolean {
    return when (this) {
        is DomainError.Network.Http -> code == HttpStatusCode.Unauthorized.value
        is DomainError.Network.Unauthorized -> true
        else -> false
    }
}
