/*
 * Drives the settings screen: it keeps a SettingUiState that mirrors the login state and tracks
 * cache, update-check, update-install and logout progress, and posts one-off SettingEffect events.
 * Each public action either edits the state through the pure reducers in the companion object or
 * starts a coroutine that calls an injected use case or the upgrade coordinator. Update flow runs
 * in order: checkForUpdate stores a pending update, then confirmUpdate downloads and installs it
 * and clears it. Login changes arrive from the repository flow and can trigger the bind-email
 * prompt.
 */
package com.yy.myuko.shared.presentation.screen.setting

import androidx.lifecycle.viewModelScope
import arrow.core.Either
import com.yy.myuko.business.hotplug.core.BaseApkUpgradeCoordinator
import com.yy.myuko.business.hotplug.model.BaseUpdateResult
import com.yy.myuko.core.ui.foundation.viewmodel.AbsMvvmViewModel
import com.yy.myuko.shared.domain.auth.AuthRepository
import com.yy.myuko.shared.domain.auth.model.LoginState
import com.yy.myuko.shared.domain.auth.usecase.GetUserStatusUseCase
import com.yy.myuko.shared.domain.auth.usecase.LogoutUseCase
import com.yy.myuko.shared.presentation.screen.bindingemail.BindEmailOverlay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SettingViewModel :
    AbsMvvmViewModel<SettingUiState, SettingEffect>(),
    KoinComponent {
    private val logoutUseCase: LogoutUseCase by inject()
    private val getUserStatusUseCase: GetUserStatusUseCase by inject()
    /**
     * Must stay declared above initialState, because property initializers run in order and
     * initialState reads this delegate.
     */
    private val authRepository: AuthRepository by inject()

    private val bindEmailOverlay: BindEmailOverlay by inject()

    /**
     * Built once from the login state at construction; later login changes come through
     * observeLoginState.
     */
    override val initialState: SettingUiState =
        SettingUiState(
            isLoggedIn = authRepository.loginState.value is LoginState.LoggedIn,
            cacheSize = "128.5MB",
        )

    private val apkUpgradeCoordinator: BaseApkUpgradeCoordinator by inject()

    /**
     * Starts collecting login changes as soon as the view model exists, so isLoggedIn follows the
     * repository for its whole life.
     */
    init {
        observeLoginState()
    }

    private fun observeLoginState() {
        authRepository.loginState
            .onEach { state ->
                val isLoggedIn = state is LoginState.LoggedIn
                updateState { copy(isLoggedIn = isLoggedIn) }
                // Each emission of a logged-in state fetches user status again, so a fresh login
                // can trigger the bind-email prompt.
                if (isLoggedIn) refreshStatus()
            }.launchIn(backgroundScope)
    }

    private fun refreshStatus() {
        // Reads the current login value again, because the state may have changed since the
        // emission that scheduled this call.
        if (authRepository.loginState.value !is LoginState.LoggedIn) return
        backgroundScope.launch {
            val result = getUserStatusUseCase()
            // A Left result is dropped with no message and no state change.
            if (result is Either.Right) {
                // needBindEmail from the status decides whether the overlay may prompt; if it
                // succeeds, the screen gets a navigation effect.
                bindEmailOverlay.requestAutoPrompt(
                    isFeatureEnabled = result.value.needBindEmail,
                    onSuccess = { poseEffect(SettingEffect.NavigateToBindEmail) },
                )
            }
        }
    }

    fun requestClearCache() {
        updateState { applyRequestClearCache(this) }
    }

    fun dismissClearCacheDialog() {
        updateState { applyDismissClearCacheDialog(this) }
    }

    fun confirmClearCache() {
        // Only the displayed size and the dialog flag change here; CacheCleared lets the screen
        // react once.
        updateState { applyConfirmClearCache(this) }
        poseEffect(SettingEffect.CacheCleared)
    }

    fun checkForUpdate() {
        // Skips the call while a check is running. The Checking flag itself is only set inside the
        // coroutine.
        if (state.value.checkUpdateState == CheckUpdateState.Checking) return

        viewModelScope.launch {
            updateState { setCheckUpdateChecking(this) }
            apkUpgradeCoordinator
                .checkBaseUpgrade()
                .onRight { updateResult ->
                    updateState { setCheckUpdateIdle(this) }
                    when (updateResult) {
                        BaseUpdateResult.UpToDate -> {
                            poseEffect(SettingEffect.ShowMessage("已更新至最新版本", succeed = true))
                        }
                        is BaseUpdateResult.UpdateAvailable -> {
                            // Storing the available update in pendingUpdate is the input
                            // confirmUpdate later needs.
                            updateState { copy(pendingUpdate = updateResult) }
                        }
                    }
                }.onLeft { error ->
                    poseEffect(SettingEffect.ShowMessage("检查更新失败：${error.message}", succeed = false))
                    updateState { clearCheckUpdateState(this) }
                }
        }
    }

    fun dismissUpdateDialog() {
        // While a download or install is running, the pending update cannot be dismissed.
        if (state.value.isUpdating) return
        updateState { applyDismissUpdateDialog(this) }
    }

    fun confirmUpdate() {
        // Does nothing unless a check has stored a pending update.
        val update = state.value.pendingUpdate ?: return
        updateState { applyConfirmUpdate(this) }
        viewModelScope.launch {
            when (val downloadResult = apkUpgradeCoordinator.downloadBaseUpgrade(update)) {
                is Either.Left -> {
                    poseEffect(
                        SettingEffect.ShowMessage("下载更新失败：${downloadResult.value.message}", succeed = false),
                    )
                    updateState { resetUpdatingState(this) }
                    // Leaves early so a failed download never reaches the install step; the state
                    // was already reset just above.
                    return@launch
                }
                is Either.Right -> {
                    val installResult = apkUpgradeCoordinator.installBaseUpgrade(downloadResult.value)
                    // A failed install posts a message, but unlike a failed download it falls
                    // through to the shared reset below.
                    if (installResult is Either.Left) {
                        poseEffect(
                            SettingEffect.ShowMessage("安装更新失败：${installResult.value.message}", succeed = false),
                        )
                    }
                }
            }
            // Runs after both a successful install and a failed install, clearing isUpdating and
            // the pending update.
            updateState { resetUpdatingStateAfterInstall(this) }
        }
    }

    fun logout() {
        // Ignores repeat taps while a logout is running.
        if (state.value.isLoggingOut) return

        backgroundScope.launch {
            updateState { setLoggingOutState(this) }
            // The result of the use case is not checked, so LoggedOut is posted even if it fails.
            logoutUseCase()
            updateState { clearLoggingOutState(this) }
            poseEffect(SettingEffect.LoggedOut)
        }
    }

    /**
     * Pure reducers: each takes a state and returns a copy, and is called as updateState {
     * fn(this) } so the receiver is the current state.
     */
    private companion object {
        fun applyConfirmUpdate(state: com.yy.myuko.shared.presentation.screen.setting.SettingUiState): com.yy.myuko.shared.presentation.screen.setting.SettingUiState =
            state.copy(isUpdating = true)

        fun applyConfirmClearCache(state: com.yy.myuko.shared.presentation.screen.setting.SettingUiState): com.yy.myuko.shared.presentation.screen.setting.SettingUiState =
            state.copy(
                cacheSize = "0KB",
                showClearCacheDialog = false,
            )

        fun applyDismissUpdateDialog(state: com.yy.myuko.shared.presentation.screen.setting.SettingUiState): com.yy.myuko.shared.presentation.screen.setting.SettingUiState = state.copy(pendingUpdate = null)

        fun applyRequestClearCache(state: com.yy.myuko.shared.presentation.screen.setting.SettingUiState): com.yy.myuko.shared.presentation.screen.setting.SettingUiState = state.copy(showClearCacheDialog = true)

        fun applyDismissClearCacheDialog(state: com.yy.myuko.shared.presentation.screen.setting.SettingUiState): com.yy.myuko.shared.presentation.screen.setting.SettingUiState = state.copy(showClearCacheDialog = false)

        fun setCheckUpdateChecking(state: com.yy.myuko.shared.presentation.screen.setting.SettingUiState): com.yy.myuko.shared.presentation.screen.setting.SettingUiState =
            state.copy(checkUpdateState = com.yy.myuko.shared.presentation.screen.setting.CheckUpdateState.Checking)

        fun setCheckUpdateIdle(state: com.yy.myuko.shared.presentation.screen.setting.SettingUiState): com.yy.myuko.shared.presentation.screen.setting.SettingUiState =
            state.copy(checkUpdateState = com.yy.myuko.shared.presentation.screen.setting.CheckUpdateState.Idle)

        /**
         * Gives the same state as setCheckUpdateIdle; it is used on the failure path of the update
         * check.
         */
        fun clearCheckUpdateState(state: com.yy.myuko.shared.presentation.screen.setting.SettingUiState): com.yy.myuko.shared.presentation.screen.setting.SettingUiState =
            state.copy(checkUpdateState = com.yy.myuko.shared.presentation.screen.setting.CheckUpdateState.Idle)

        /**
         * Gives the same result as resetUpdatingStateAfterInstall: the download-failure and
         * after-install paths both clear isUpdating and pendingUpdate.
         */
        fun resetUpdatingState(state: com.yy.myuko.shared.presentation.screen.setting.SettingUiState): com.yy.myuko.shared.presentation.screen.setting.SettingUiState =
            state.copy(isUpdating = false, pendingUpdate = null)

        fun resetUpdatingStateAfterInstall(state: com.yy.myuko.shared.presentation.screen.setting.SettingUiState): com.yy.myuko.shared.presentation.screen.setting.SettingUiState =
            state.copy(isUpdating = false, pendingUpdate = null)

        fun setLoggingOutState(state: com.yy.myuko.shared.presentation.screen.setting.SettingUiState): com.yy.myuko.shared.presentation.screen.setting.SettingUiState =
            state.copy(isLoggingOut = true)

        fun clearLoggingOutState(state: com.yy.myuko.shared.presentation.screen.setting.SettingUiState): com.yy.myuko.shared.presentation.screen.setting.SettingUiState =
            state.copy(isLoggingOut = false)
    }
}
