/*
 * Shows the bind-email dialog as an overlay and decides whether the current user may be prompted.
 * Both request methods build a BindEmailPromptRequest and pass it to the inherited show, and they
 * record the user only when show returns true. An init collector empties the prompted-id set on
 * logout. Permanent dismissal is stored per user in AppSettings.
 */
package com.yy.myuko.shared.presentation.screen.bindingemail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.yy.myuko.core.system.BackgroundScope
import com.yy.myuko.core.system.HasBackgroundScope
import com.yy.myuko.core.ui.foundation.overlay.OnceOverlay
import com.yy.myuko.shared.data.app.local.AppSettings
import com.yy.myuko.shared.domain.auth.AuthRepository
import com.yy.myuko.shared.domain.auth.model.LoginState
import com.yy.myuko.shared.domain.profile.ProfileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class BindEmailOverlay(
    private val authRepository: AuthRepository,
    private val profileRepository: ProfileRepository,
    private val settings: AppSettings,
) : OnceOverlay<BindEmailPromptRequest>(), HasBackgroundScope by BackgroundScope(Dispatchers.Main.immediate) {
    /**
     * Holds the user ids prompted during this login session. A match here blocks automatic prompts
     * only.
     */
    private val promptedUserIdsThisSession = mutableSetOf<String>()

    init {
        // Forget this session's prompts once the user is logged out.
        authRepository.loginState
            .map { it is LoginState.LoggedIn }
            .distinctUntilChanged()
            .onEach { isLoggedIn ->
                if (!isLoggedIn) {
                    // distinctUntilChanged means a change from one LoggedIn value to another (true
                    // to true) never reaches this point, so the set is cleared only when the state
                    // turns logged-out.
                    promptedUserIdsThisSession.clear()
                }
            }
            .launchIn(backgroundScope)
    }

    @Composable
    override fun Overlay(event: BindEmailPromptRequest, dismiss: () -> Unit) {
        // Creates a fresh store for each event, so view models created inside the dialog belong to
        // this prompt only.
        val storeOwner = remember(event) {
            object : ViewModelStoreOwner {
                override val viewModelStore: ViewModelStore = ViewModelStore()
            }
        }
        // Clearing the store on dispose releases those view models when the overlay leaves
        // composition or the event changes.
        DisposableEffect(storeOwner) {
            onDispose { storeOwner.viewModelStore.clear() }
        }

        CompositionLocalProvider(LocalViewModelStoreOwner provides storeOwner) {
            BindEmailDialog(
                visible = true,
                onDismiss = { closePrompt(dismiss) },
                onNeverShowAgain = ::dismissAutoPromptPermanently,
                onBindSuccess = {
                    handleBindSuccess(request = event)
                },
            )
        }
    }

    /**
     * Returns false when the feature is off, there is no user id, the user was already prompted
     * this session, or the user dismissed it permanently. Otherwise it returns show's result.
     */
    fun requestAutoPrompt(
        isFeatureEnabled: Boolean,
        onSuccess: () -> Unit,
    ): Boolean {
        val userId = currentUserId()
        if (!isFeatureEnabled || userId.isNullOrBlank()) {
            return false
        }
        if (userId in promptedUserIdsThisSession || isAutoPromptDismissed(userId)) {
            return false
        }

        val isShown = show(
            event = BindEmailPromptRequest(
                source = BindEmailPromptSource.Auto,
                onSuccess = onSuccess,
            ),
        )
        if (isShown) {
            promptedUserIdsThisSession += userId
        }
        return isShown
    }

    /**
     * Skips the feature flag, the session check and the permanent dismissal, but still records the
     * user, so later automatic requests are suppressed.
     */
    fun requestManualPrompt(
        onSuccess: () -> Unit,
    ): Boolean {
        val userId = currentUserId()
        if (userId.isNullOrBlank()) {
            return false
        }

        val isShown = show(
            event = BindEmailPromptRequest(
                source = BindEmailPromptSource.Manual,
                onSuccess = onSuccess,
            ),
        )
        if (isShown) {
            promptedUserIdsThisSession += userId
        }
        return isShown
    }

    /**
     * Does nothing without a user id. Otherwise it saves the dismissal under that id, then closes
     * the overlay.
     */
    fun dismissAutoPromptPermanently() {
        val userId = currentUserId() ?: return
        settings.dismissBindEmailAutoPromptPermanently(userId)
        dismiss()
    }

    private fun closePrompt(dismiss: () -> Unit) {
        dismiss()
    }

    /**
     * Uses the logged-in userId unless it is blank. For example, LoggedIn with a blank userId
     * falls back to the profile id.
     */
    private fun currentUserId(): String? {
        return (authRepository.loginState.value as? LoginState.LoggedIn)?.userId
            ?.takeIf { it.isNotBlank() }
            ?: profileRepository.userProfile.value?.id
    }

    private fun isAutoPromptDismissed(userId: String): Boolean {
        return settings.isBindEmailAutoPromptDismissed(userId)
    }

    /**
     * Closes the overlay before running the caller's callback.
     */
    private fun handleBindSuccess(request: BindEmailPromptRequest) {
        dismiss()
        request.onSuccess()
    }
}
