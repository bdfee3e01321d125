/*
 * Feeds each LoginState into the view model's account session tracker and, only when the tracker's
 * snapshot differs afterwards, clears the danmaku cache and reports the new snapshot as an action.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.yy.myuko.shared.domain.auth.model.LoginState
import com.yy.myuko.shared.presentation.report.AccountSessionSnapshot
import kotlinx.coroutines.flow.FlowCollector

internal class AccountSessionCollector(private val viewModel: EpisodeViewModel) : FlowCollector<LoginState> {
    override suspend fun emit(value: LoginState) {
        val before: AccountSessionSnapshot = viewModel.accountSessionTracker.snapshot()
        viewModel.accountSessionTracker.update(value)
        val after: AccountSessionSnapshot = viewModel.accountSessionTracker.snapshot()
        // Because snapshots are compared, a repeated or equivalent login state clears nothing and
        // dispatches nothing.
        if (after != before) {
            synchronized(viewModel.cacheLock) { viewModel.danmakuCache.clear() }
            viewModel.dispatchAction(EpisodeAction.InternalDanmakuAccountSessionChanged(after))
        }
    }
}
