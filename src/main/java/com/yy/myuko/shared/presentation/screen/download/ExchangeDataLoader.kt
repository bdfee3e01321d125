/*
 * Loads the exchange plans and, for logged-in users, the coin balance, then hands both to the view
 * model as an UpdateExchangeData action. The two requests run at the same time in the given scope.
 * A failed plans request writes its error into state and stops, while a failed balance request
 * leaves the balance at 0.
 */
package com.yy.myuko.shared.presentation.screen.download

import com.yy.myuko.shared.domain.welfare.error.WelfareError
import com.yy.myuko.shared.domain.welfare.model.toExchangePlanGroup
import com.yy.myuko.shared.presentation.screen.download.DownloadSelectAction.UpdateExchangeData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class ExchangeDataLoader(
    private val viewModel: DownloadSelectViewModel
) {
    suspend fun load(scope: CoroutineScope) {
        val plansDeferred = scope.async { VipPlansFetcher(viewModel).fetch() }
        // Login state is read once, at the start, so a login change during the load does not start
        // the balance request.
        val isLoggedIn = viewModel.state.value.isLoggedIn
        // VIP center info (coin balance) is only requested for logged-in users
        val vipInfoDeferred = if (isLoggedIn) {
            scope.async { VipCenterInfoFetcher(viewModel).fetch() }
        } else {
            null
        }

        val plansResult = plansDeferred.await()
        val vipCenterResult = vipInfoDeferred?.await()

        // The plans result is checked first, so a failed plans request wins even when the balance
        // request failed too.
        if (plansResult.isLeft()) {
            viewModel.updateState { applyLoadError(plansResult.leftOrNull()!!, this) }
            return
        }

        // A failed VIP center request is only logged; the coin balance stays 0
        var coinBalance = 0L
        if (vipCenterResult != null) {
            if (vipCenterResult.isLeft()) {
                viewModel.log.w { "LoadExchangeData: getVipCenterInfo 失败: ${vipCenterResult.leftOrNull()!!.message}" }
            } else {
                coinBalance = vipCenterResult.getOrNull()?.coinBalance ?: 0L
            }
        }

        // Each group's plans are joined into one flat list in group order, and each group is also
        // mapped to an exchange group; groups of 2 and 3 plans give 5 flat plans and 2 groups.
        val groups = plansResult.getOrNull()?.groups ?: emptyList()
        val flatPlans = groups.flatMap { it.plans }
        val exchangeGroups = groups.map { it.toExchangePlanGroup() }
        viewModel.dispatchAction(UpdateExchangeData(flatPlans, coinBalance, exchangeGroups))
    }

    companion object {
        fun applyLoadError(
            error: WelfareError,
            state: DownloadSelectState
        ): DownloadSelectState =
            state.copy(isExchangeDataLoading = false, exchangeDataErrorMessage = error.message)
    }
}
