/*
 * Loads the member center for the current login session and keeps MemberCenterState in step with
 * it. A collector on the login state calls refresh whenever the derived session key differs from
 * the one in state. refresh cancels any running load, then fetches the catalog, the membership,
 * the coin balance and the exchange plans in turn, and writes them in one update. A failed catalog
 * or membership fetch posts its message as an effect and falls back to the repository's cached
 * value. ShowExchangeSheet opens the sheet only for logged-in users and otherwise shows the login
 * overlay.
 */
package com.yy.myuko.shared.presentation.screen.membercenter

import com.yy.myuko.core.ui.foundation.viewmodel.AbsMviViewModel
import com.yy.myuko.shared.domain.auth.AuthRepository
import com.yy.myuko.shared.domain.auth.model.LoginState
import com.yy.myuko.shared.domain.login.LoginEvent
import com.yy.myuko.shared.domain.login.LoginOverlay
import com.yy.myuko.shared.domain.membership.MembershipRepository
import com.yy.myuko.shared.domain.membership.model.CurrentMembership
import com.yy.myuko.shared.domain.profile.model.UserProfile
import com.yy.myuko.shared.domain.welfare.model.toExchangePlanGroup
import com.yy.myuko.shared.domain.welfare.usecase.GetVipCenterInfoUseCase
import com.yy.myuko.shared.domain.welfare.usecase.GetVipPlansUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Builds the string compared with authSessionKey; a logged-in state with a null userId gives
 * "logged-in:".
 */
private fun memberCenterSessionKey(state: LoginState): String = when (state) {
    LoginState.Unknown -> "unknown"
    LoginState.LoggedOut -> "logged-out"
    is LoginState.LoggedIn -> "logged-in:${state.userId.orEmpty()}"
}

private fun memberCenterSessionKey(profile: UserProfile): String = "logged-in:${profile.id}"

internal fun isLoggedIn(state: LoginState): Boolean = state is LoginState.LoggedIn

/**
 * 会员中心：会员目录、当前会员身份、金币余额与兑换档位。会员身份只取后端答复；兑换经兑换弹窗走后端。
 */
class MemberCenterViewModel : AbsMviViewModel<MemberCenterState, MemberCenterAction, String>(), KoinComponent {
    private val authRepository: AuthRepository by inject()
    private val loginOverlay: LoginOverlay by inject()
    private val membershipRepository: MembershipRepository by inject()
    private val getVipCenterInfoUseCase: GetVipCenterInfoUseCase by inject()
    private val getVipPlansUseCase: GetVipPlansUseCase by inject()

    override val initialState: MemberCenterState = MemberCenterState()

    /**
     * Kept so that each refresh cancels the previous load, and a slower older load cannot
     * overwrite newer state.
     */
    private var loadJob: Job? = null

    init {
        // Logged-out users get the login prompt and the sheet stays closed; preferredLevelId is
        // stored together with the visibility flag.
        actionHandlers.put<MemberCenterAction.ShowExchangeSheet> { action ->
            if (!isLoggedIn(authRepository.loginState.value)) {
                loginOverlay.show(LoginEvent.Generic("登录后即可兑换会员"))
                return@put
            }
            updateState { copy(isExchangeSheetVisible = true, exchangePreferredLevelId = action.preferredLevelId) }
        }
        // A new session (login, logout, other user) reloads everything.
        backgroundScope.launch {
            // For example, LoggedIn("a") followed by LoggedIn("b") changes the key from
            // "logged-in:a" to "logged-in:b" and reloads, while a repeated emission of the same
            // session does nothing.
            authRepository.loginState.collect { loginState ->
                if (memberCenterSessionKey(loginState) != state.value.authSessionKey) refresh(force = false)
            }
        }
    }

    /**
     * exchangePreferredLevelId is left as is until the next ShowExchangeSheet overwrites it.
     */
    fun dismissExchangeSheet() {
        updateState { copy(isExchangeSheetVisible = false) }
    }

    /** [force] also refetches the catalog (after an exchange changed the membership). */
    fun refresh(force: Boolean) {
        loadJob?.cancel()
        loadJob = backgroundScope.launch {
            // The login state is read once, so the whole load uses one session; the key is written
            // first, so the collector won't reload again for it.
            val loginState = authRepository.loginState.value
            val loggedIn = isLoggedIn(loginState)
            updateState { copy(isLoggedIn = loggedIn, authSessionKey = memberCenterSessionKey(loginState), isLoading = true) }
            val catalog = membershipRepository.refreshCatalog().fold(
                ifLeft = { error -> poseEffect(error.message); membershipRepository.catalog.value },
                ifRight = { it },
            )
            // force reaches only the membership refresh; logged-out users get None without a
            // request.
            val membership = if (loggedIn) {
                membershipRepository.refreshCurrentMembership(force).fold(
                    ifLeft = { error -> poseEffect(error.message); membershipRepository.currentMembership.value },
                    ifRight = { it },
                )
            } else {
                CurrentMembership.None
            }
            // Coin and plan failures are silent: a null result keeps the previous value through
            // the ?: in the update below.
            val coinBalance = if (loggedIn) getVipCenterInfoUseCase().getOrNull()?.coinBalance else 0L
            // A successful response with null groups yields an empty list, which replaces the old
            // groups.
            val groups = getVipPlansUseCase().getOrNull()?.let { plans -> plans.groups.orEmpty().map { it.toExchangePlanGroup() } }
            updateState {
                copy(
                    isLoading = false,
                    catalog = catalog,
                    membership = membership,
                    coinBalance = coinBalance ?: this.coinBalance,
                    exchangeGroups = groups ?: this.exchangeGroups,
                )
            }
        }
    }
}
