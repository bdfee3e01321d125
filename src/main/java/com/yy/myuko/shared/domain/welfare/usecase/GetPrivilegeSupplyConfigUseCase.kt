/*
 * Returns the privilege supply config from invoke, which runs wholly under one mutex. It keys the
 * cache by login identity and answers from a fresh value or the cooldown fallback. Otherwise it
 * fetches with a timeout, then stores the result or logs the failure. The cached value, its time
 * mark, the identity key and the failure cache change only inside that lock.
 */
package com.yy.myuko.shared.domain.welfare.usecase

import co.touchlab.kermit.Logger
import com.yy.myuko.core.platform.logger
import com.yy.myuko.shared.domain.auth.model.LoginState
import com.yy.myuko.shared.domain.common.FailureNegativeCache
import com.yy.myuko.shared.domain.welfare.WelfareRepository
import com.yy.myuko.shared.domain.welfare.model.PrivilegeSupplyConfig
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlin.time.TimeMark
import kotlin.time.TimeSource
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 拉取特权补给配置(PrivilegeSupplyConfig)。
 *
 * 并发首次读串行到一次拉取,之后 5 分钟 TTL 缓存;
 * 拉取失败或超时 → 退回旧缓存(无则 [PrivilegeSupplyConfig.DISABLED]),60s 内不重试。
 * 登录身份变化时清空缓存与失败冷却;拉取期间身份变化则丢弃结果并重新拉取。
 */
class GetPrivilegeSupplyConfigUseCase(
    private val repository: WelfareRepository,
    private val loginState: StateFlow<LoginState>,
    private val timeSource: TimeSource = TimeSource.Monotonic,
) {
    private val logger: Logger = logger("GetPrivilegeSupplyConfig")
    private val mutex = Mutex()
    private val failureCache = FailureNegativeCache(FAILURE_TTL, timeSource)
    private var cached: PrivilegeSupplyConfig? = null
    private var cachedAt: TimeMark? = null
    /**
     * Starts as null, so the first invoke always resets the cache and records the current identity
     * key.
     */
    private var cacheIdentityKey: String? = null

    suspend operator fun invoke(): PrivilegeSupplyConfig =
        mutex.withLock {
            while (true) {
                val identityKey = cacheIdentityKey(loginState.value)
                resetCacheIfIdentityChanged(identityKey)

                freshCached()?.let { return@withLock it }
                if (failureCache.isCoolingDown()) return@withLock cached ?: PrivilegeSupplyConfig.DISABLED

                val outcome = withTimeoutOrNull(FETCH_TIMEOUT) { repository.getPrivilegeSupplyConfig() }
                val currentIdentityKey = cacheIdentityKey(loginState.value)
                // If login changed during the fetch (for example, from logged-out to
                // logged-in:42), the result belongs to the old identity. The cache resets and the
                // loop fetches again.
                if (currentIdentityKey != identityKey) {
                    resetCacheIfIdentityChanged(currentIdentityKey)
                    continue
                }

                val config = outcome?.getOrNull()
                if (config != null) {
                    cached = config
                    cachedAt = timeSource.markNow()
                    failureCache.clear()
                    return@withLock config
                }

                val reason = outcome?.leftOrNull()?.message ?: "超时(${FETCH_TIMEOUT} 未返回)"
                logger.w {
                    "特权补给配置拉取失败($reason),回退旧缓存(无则 DISABLED)," +
                        "${FAILURE_TTL} 内不重试"
                }
                // Starts the 60s cooldown, during which invoke returns the fallback without
                // fetching.
                failureCache.recordFailure()
                // The fallback may be older than five minutes. A stale value is still returned
                // rather than DISABLED.
                return@withLock cached ?: PrivilegeSupplyConfig.DISABLED
            }
            @Suppress("UNREACHABLE_CODE")
            error("unreachable")
        }

    private fun cacheIdentityKey(state: LoginState): String =
        when (state) {
            LoginState.Unknown -> "unknown"
            LoginState.LoggedOut -> "logged-out"
            is LoginState.LoggedIn -> "logged-in:${state.userId ?: "missing-user-id"}"
        }

    private fun freshCached(): PrivilegeSupplyConfig? {
        val value = cached ?: return null
        val fetchedAt = cachedAt ?: return null
        // The comparison is strict: at exactly five minutes old, the value counts as stale and a
        // refetch follows.
        return value.takeIf { fetchedAt.elapsedNow() < SUCCESS_TTL }
    }

    private fun resetCacheIfIdentityChanged(identityKey: String) {
        // An unchanged key keeps the cache and any running failure cooldown.
        if (cacheIdentityKey == identityKey) return
        cached = null
        cachedAt = null
        failureCache.clear()
        cacheIdentityKey = identityKey
    }

    private companion object {
        private val FETCH_TIMEOUT = 3.seconds
        private val SUCCESS_TTL = 5.minutes
        private val FAILURE_TTL = 60.seconds
    }
}
