/*
 * Maps each login state to a pair of logged-in flag and sign-in calendar owner key, and forwards
 * it to the wrapped collector in the same emit.
 */
package com.yy.myuko.shared.presentation.screen.welfare

import com.yy.myuko.shared.domain.auth.model.LoginState
import kotlinx.coroutines.flow.FlowCollector

/**
 * 登录态映射 —— 从 [LoginState] 派生到 `(isLoggedIn, signInCalendarOwnerKey)`,
 * 即下游 [SignInStateCollector] 需要的签到判定维度。
 */
internal class SignInMapCollector(
    private val downstream: FlowCollector<Pair<Boolean, String?>>,
) : FlowCollector<LoginState> {
    override suspend fun emit(value: LoginState) {
        // Every state is forwarded, including repeats, since nothing here compares it with the
        // previous one.
        downstream.emit(
            Pair(
                first = value is LoginState.LoggedIn,
                second = signInCalendarOwnerKey(value),
            )
        )
    }
}
