/*
 * Drives the "me" screen state by observing login state, the stored user profile and a merged
 * play-history preview, and folding each emission into MeUiState through the pure copy helpers in
 * the companion. Logging in loads the first three favorites and the user status, and starts a
 * silent profile fetch once per switch to logged in. Logging out clears the user fields and
 * favorites. refresh and refreshOnResume first check the current login value. Each successful
 * status load also feeds the bind-email overlay, whose callback loads status again.
 */
package com.yy.myuko.shared.presentation.screen.main.me

import arrow.core.Either
import com.yy.myuko.api.interceptor.SilentApi
import com.yy.myuko.api.interceptor.SilentScope
import com.yy.myuko.core.ui.foundation.viewmodel.AbsMvvmViewModel
import com.yy.myuko.shared.domain.auth.AuthRepository
import com.yy.myuko.shared.domain.auth.model.LoginState
import com.yy.myuko.shared.domain.auth.model.UserStatus
import com.yy.myuko.shared.domain.auth.usecase.GetUserStatusUseCase
import com.yy.myuko.shared.domain.favorite.model.FavoriteListResult
import com.yy.myuko.shared.domain.favorite.usecase.GetFavoriteListUseCase
import com.yy.myuko.shared.domain.playhistory.model.MergedPlayHistoryPage
import com.yy.myuko.shared.domain.playhistory.usecase.GetMergedPlayHistoryPageUseCase
import com.yy.myuko.shared.domain.profile.ProfileRepository
import com.yy.myuko.shared.domain.profile.model.UserProfile
import com.yy.myuko.shared.domain.profile.usecase.GetUserProfileUseCase
import com.yy.myuko.shared.presentation.screen.bindingemail.BindEmailOverlay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MeViewModel : AbsMvvmViewModel<MeUiState, MeEffect>(), KoinComponent {

    private val authRepository: AuthRepository by inject()
    private val profileRepository: ProfileRepository by inject()
    private val mergedPlayHistoryPageUseCase: GetMergedPlayHistoryPageUseCase by inject()
    private val userProfileUseCase: GetUserProfileUseCase by inject()
    private val favoriteListUseCase: GetFavoriteListUseCase by inject()
    private val userStatusUseCase: GetUserStatusUseCase by inject()
    private val bindEmailOverlay: BindEmailOverlay by inject()

    override val initialState: MeUiState = MeUiState()

    init {
        observeLoginState()
        observeUserProfile()
        observeRecentHistory()
    }

    fun onFeedbackClick() {
        poseEffect(MeEffect.NavigateToFeedback)
    }

    fun refresh() {
        // Reads the current login value instead of waiting on the flow; while logged out nothing
        // loads, and the LoggedIn branch of observeLoginState loads both once login arrives.
        if (authRepository.loginState.value !is LoginState.LoggedIn) {
            return
        }
        loadRecentFavorites()
        loadUserStatus()
    }

    /**
     * Unlike refresh, only user status is reloaded here; favorites keep their last value.
     */
    fun refreshOnResume() {
        if (authRepository.loginState.value !is LoginState.LoggedIn) {
            return
        }
        loadUserStatus()
    }

    /** 手动触发绑定邮箱弹框。 */
    fun showBindEmailDialog() {
        // The callback reloads status once the overlay invokes it, so showBindEmailBtn can change
        // after binding.
        bindEmailOverlay.requestManualPrompt { loadUserStatus() }
    }

    private fun loadRecentFavorites() {
        backgroundScope.launch {
            // A Left result is dropped, leaving the previous recentFavorites in state.
            favoriteListUseCase(page = 1, limit = 3).onRight { result ->
                updateState { applyFavorites(result) }
            }
        }
    }

    private fun loadUserStatus() {
        backgroundScope.launch {
            // After each successful load the overlay gets an auto-prompt request, and its callback
            // calls loadUserStatus again, which issues another request. Whether a prompt appears
            // again is up to the overlay.
            userStatusUseCase().onRight { status ->
                updateState { applyUserStatus(status) }
                // 自动弹窗：根据 needBindEmail 请求弹出。
                bindEmailOverlay.requestAutoPrompt(status.needBindEmail) { loadUserStatus() }
            }
        }
    }

    private fun observeLoginState() {
        authRepository.loginState
            .onEach { loginState ->
                when (loginState) {
                    is LoginState.LoggedIn -> {
                        // Runs on each LoggedIn emission, not only on the switch from logged out,
                        // so a new LoggedIn value reloads favorites and status.
                        updateState { markLoggedIn() }
                        loadRecentFavorites()
                        loadUserStatus()
                    }

                    else -> updateState { markLoggedOut() }
                }
            }.launchIn(backgroundScope)

        // 变为已登录时静默拉取用户资料
        authRepository.loginState
            .map { loginState -> loginState is LoginState.LoggedIn }
            .distinctUntilChanged()
            .onEach { isLoggedIn ->
                if (isLoggedIn) {
                    // The fetch is launched separately so it does not hold up the onEach
                    // collector; its return value is discarded here.
                    backgroundScope.launch {
                        // The fetch runs with a SilentApi context element scoped to
                        // SilentScope.Login.
                        withContext(SilentApi(setOf(SilentScope.Login))) {
                            userProfileUseCase()
                        }
                    }
                }
            }.launchIn(backgroundScope)
    }

    private fun observeRecentHistory() {
        // The preview asks for three entries; a Left is only logged with its class name, so
        // recentHistories keeps its last good value.
        mergedPlayHistoryPageUseCase.observe(3).onEach { either ->
            when (either) {
                is Either.Right -> updateState { applyHistory(either.value) }
                is Either.Left -> {
                    logger.w { "[history-preview] merged history preview failed errorType=${either.value::class.simpleName}" }
                }
            }
        }.launchIn(backgroundScope)
    }

    private fun observeUserProfile() {
        profileRepository.userProfile
            .onEach { profile ->
                if (profile == null) return@onEach
                // Null profiles are skipped, so the user fields stay as they are until
                // markLoggedOut clears them.
                updateState { applyProfile(profile) }
            }
            .launchIn(backgroundScope)
    }

    private companion object {
        /**
         * take(3) caps the list even if the result holds more than the requested limit.
         */
        fun MeUiState.applyFavorites(result: FavoriteListResult): MeUiState {
            return copy(
                recentFavorites = result.items.take(3),
            )
        }

        /**
         * applyProfile also sets showBindEmailBtn, so whichever update lands last decides the
         * button.
         */
        fun MeUiState.applyUserStatus(status: UserStatus): MeUiState {
            return copy(
                showBindEmailBtn = status.needBindEmail,
                hasNewMessages = status.hasNewMessages,
            )
        }

        fun MeUiState.markLoggedIn(): MeUiState {
            return copy(isLoggedIn = true, isLoading = false, errorMessage = null)
        }

        /**
         * recentHistories is not reset here; it is updated only by the history observer.
         */
        fun MeUiState.markLoggedOut(): MeUiState {
            return copy(
                isLoggedIn = false,
                isLoading = false,
                errorMessage = null,
                userId = "",
                userName = "",
                userAvatar = "",
                userPhone = "",
                userEmail = "",
                showBindEmailBtn = false,
                hasNewMessages = false,
                recentFavorites = emptyList(),
            )
        }

        fun MeUiState.applyHistory(page: MergedPlayHistoryPage): MeUiState {
            return copy(recentHistories = page.histories.take(3))
        }

        fun MeUiState.applyProfile(profile: UserProfile): MeUiState {
            // A profile that arrives while the state is logged out is dropped, not stored. It is
            // applied only if userProfile emits again after login.
            if (!isLoggedIn) return this
            return copy(
                userId = profile.id,
                userName = profile.name,
                userAvatar = profile.avatar,
                userPhone = profile.phone,
                userEmail = profile.email,
                showBindEmailBtn = profile.showBindEmailBtn,
            )
        }
    }
}
