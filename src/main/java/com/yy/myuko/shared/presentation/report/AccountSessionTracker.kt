package com.yy.myuko.shared.presentation.report

import com.yy.myuko.shared.domain.auth.model.LoginState

import kotlinx.atomicfu.atomic

/**
 * Tracks the current login identity; every change of account or login status bumps the generation,
 * so a snapshot taken when a request starts can later be checked with [isCurrent].
 * 记录当前登录身份；账号或登录状态变化时递增 generation，请求开始时取得的快照可用 [isCurrent] 判断是否仍然有效。
 */
internal class AccountSessionTracker(initialState: LoginState) {
    private val current = atomic(
        AccountSessionSnapshot(
            accountId = initialState.accountId(),
            generation = 0L,
            isLoggedIn = initialState is LoginState.LoggedIn,
        )
    )

    fun snapshot(): AccountSessionSnapshot = current.value

    fun update(loginState: LoginState) {
        val accountId = loginState.accountId()
        val isLoggedIn = loginState is LoginState.LoggedIn
        // Compare-and-set retry loop. If another thread replaced the snapshot between the read and
        // the set, the loop recomputes from the fresh value, so no generation bump is lost.
        while (true) {
            val previous = current.value
            // If the account and login status are unchanged, the generation is kept, so snapshots
            // taken earlier stay current.
            if (previous.accountId == accountId && previous.isLoggedIn == isLoggedIn) return
            val next = AccountSessionSnapshot(
                accountId = accountId,
                generation = previous.generation + 1L,
                isLoggedIn = isLoggedIn,
            )
            if (current.compareAndSet(previous, next)) return
        }
    }

    fun isCurrent(requestSession: AccountSessionSnapshot, loginState: LoginState): Boolean {
        // This also checks the live loginState, because update may not have been called with it
        // yet. A stale request is still rejected even while the stored snapshot lags.
        return current.value == requestSession &&
            loginState.accountId() == requestSession.accountId &&
            (loginState is LoginState.LoggedIn) == requestSession.isLoggedIn
    }
}

/** The logged-in user's id; "" when the state is not LoggedIn or its user id is null. */
private fun LoginState.accountId(): String = (this as? LoginState.LoggedIn)?.userId.orEmpty()
