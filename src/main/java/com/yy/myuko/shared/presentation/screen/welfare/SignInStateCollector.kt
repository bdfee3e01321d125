/*
 * Reacts to each login-derived pair by clearing sign-in data for the owner key, storing the login
 * flag and restarting the welfare data load.
 */
package com.yy.myuko.shared.presentation.screen.welfare

import kotlinx.coroutines.flow.FlowCollector

/**
 * 登录态变更 → 清签到态([WelfareViewModel.clearSignInState])、写入 isLoggedIn,
 * 取消旧 loadJob 后重新加载数据。
 *
 * 上游是 [SignInMapCollector](LoginState → (isLoggedIn, ownerKey) 派生)。
 */
internal class SignInStateCollector(
    private val viewModel: WelfareViewModel,
) : FlowCollector<Pair<Boolean, String?>> {
    override suspend fun emit(value: Pair<Boolean, String?>) {
        val isLoggedIn = value.first
        val ownerKey = value.second
        viewModel.clearSignInState(ownerKey)
        viewModel.updateState { copy(isLoggedIn = isLoggedIn) }
        // 取消进行中的 loadJob 并重置请求 key,再重新加载
        viewModel.loadJob?.cancel()
        viewModel.loadJob = null
        viewModel.loadRequestKey = null
        viewModel.loadData()
    }
}
