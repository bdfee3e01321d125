/*
 * Copies each login flag into screen state and, only on a false-to-true change, launches a quota
 * and cache-list refresh in the background scope.
 */
package com.yy.myuko.shared.presentation.screen.download

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

private class LoginStateCollector(
    private val viewModel: DownloadSelectViewModel,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Read before the update so the change can be detected; repeated true values start no
        // extra refresh.
        val previous = viewModel.state.value.isLoggedIn
        viewModel.updateState { it.copy(isLoggedIn = value) }
        // Refresh only when the user has just logged in
        if (value && !previous) {
            viewModel.backgroundScope.launch {
                viewModel.refreshQuotaAndCacheList(this)
            }
        }
    }
}
