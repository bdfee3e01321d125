/*
 * Loads the welfare screen's catalog, task center, exchange plans and, when signed in, VIP info at
 * the same time, then merges them into one state update. The results are dropped if the request
 * key, auth session or sign-in day has changed, so a stale load never overwrites newer state. The
 * first failed result is shown as a message, but the update still uses whatever succeeded.
 * Afterwards the load bookkeeping is cleared and the sign-in and register-task follow-ups run.
 */
package com.yy.myuko.shared.presentation.screen.welfare

import arrow.core.Either
import com.yy.myuko.shared.domain.membership.model.MembershipStatus
import com.yy.myuko.shared.domain.welfare.model.TaskCenterInfo
import com.yy.myuko.shared.domain.welfare.model.WalletInfo
import com.yy.myuko.shared.domain.welfare.model.toExchangePlanGroup
import com.yy.myuko.shared.domain.welfare.model.parseVipExpireTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.datetime.LocalDate

internal suspend fun WelfareViewModel.loadDataCore(
    scope: CoroutineScope,
    isLoggedIn: Boolean,
    requestKey: Pair<String, LocalDate>,
    authSessionKey: String,
    requestDate: LocalDate,
    shouldAutoCompleteRegisterTask: Boolean,
) {
    // All requests start before any await, so they run concurrently in scope.
    val catalogDeferred = scope.async { loadCatalog() }
    val taskCenterDeferred = scope.async { loadTaskCenter() }
    val plansDeferred = scope.async { loadPlans() }
    val vipInfoDeferred = if (isLoggedIn) {
        scope.async { getVipCenterInfoUseCase() }
    } else {
        null
    }

    // The catalog value itself is read later from membershipRepository.catalog, so this await only
    // waits for that load to finish.
    catalogDeferred.await()
    val taskCenterResult = taskCenterDeferred.await()
    val plansResult = plansDeferred.await()
    val vipInfoResult = vipInfoDeferred?.await()

    // Discard the results if a newer load started, the session changed or the sign-in day moved on.
    if (
        loadRequestKey != requestKey ||
        welfareSessionKey(authRepository.loginState.value) != authSessionKey ||
        currentSignInCalendarDate() != requestDate
    ) {
        return
    }

    // The list order decides which error is shown: task center, then plans, then VIP. A signed-out
    // load has no VIP result, and listOfNotNull skips it.
    listOfNotNull(taskCenterResult, plansResult, vipInfoResult).firstOrNull { it.isLeft() }?.let {
        val error = when (it) {
            is Either.Left -> it.value
            else -> null
        }
        if (error != null) {
            poseEffect(WelfareEffect.ShowMessage(error.message))
        }
    }

    val taskCenter: TaskCenterInfo? = taskCenterResult.getOrNull()
    val vipInfo = vipInfoResult?.getOrNull()
    val plans = plansResult.getOrNull()?.groups.orEmpty().map { it.toExchangePlanGroup() }
    val membershipStatus = if (isLoggedIn) {
        // The level id is kept only when isVip is true, so a non-VIP user gets a null level and a
        // null expire time.
        val currentLevelId = vipInfo?.takeIf { it.isVip }?.currentLevelId
        MembershipStatus(
            currentLevelId = currentLevelId,
            expireTime = if (currentLevelId != null) parseVipExpireTime(vipInfo?.expireTime) else null,
        )
    } else {
        MembershipStatus(null, null)
    }
    val walletInfo = state.value.walletInfo
    // VIP info's balance wins, with task center as the fallback. For example, with no VIP balance
    // and a task-center balance of 120, the result is WalletInfo(120, previous totals or 0). If
    // both are null, the existing walletInfo stays.
    val coinBalance = vipInfo?.coinBalance ?: taskCenter?.coinBalance
    val resolvedWalletInfo = coinBalance?.let {
        WalletInfo(
            it,
            walletInfo?.totalCharged ?: 0L,
            walletInfo?.totalEarned ?: 0L,
            walletInfo?.totalSpent ?: 0L,
        )
    } ?: walletInfo
    val catalog = membershipRepository.catalog.value
    val currentLevel = catalog?.findById(membershipStatus.currentLevelId)
    val tasks = taskCenter?.tasks.orEmpty()
    // Sign-in progress already in the state is only trusted while its cache still matches this user and day.
    val cachedState = state.value.takeIf {
        isSignInCalendarCacheValid(signInCalendarOwnerKey(authRepository.loginState.value), requestDate)
    }
    updateState {
        // Sign-in status trusts either the server or the valid cache, and currentSignDays takes
        // the larger value (server 3, cache 4 gives 4). This keeps a newer local sign-in from
        // being lost to a lagging response.
        it.copy(
            isLoading = false,
            tasks = tasks,
            walletInfo = resolvedWalletInfo,
            exchangeGroups = plans,
            catalog = catalog,
            currentLevel = currentLevel,
            membershipStatus = membershipStatus,
            todaySigned = taskCenter?.todaySigned == true || cachedState?.todaySigned == true,
            currentSignDays = maxOf(
                taskCenter?.currentSignDays ?: 0,
                cachedState?.currentSignDays ?: 0,
            ),
            viewCredit = taskCenter?.viewCredit ?: 0L,
        )
    }
    currentLevelIdFlow.value = membershipStatus.currentLevelId
    lastLoadedLoggedIn = isLoggedIn
    // Clearing these marks that no load is pending. This only happens when the results were not
    // discarded.
    loadJob = null
    loadRequestKey = null
    preloadSignInRewardPreviewIfNeeded()
    if (shouldAutoCompleteRegisterTask) {
        autoCompleteRegisterTaskIfNeeded(tasks)
    }
}
