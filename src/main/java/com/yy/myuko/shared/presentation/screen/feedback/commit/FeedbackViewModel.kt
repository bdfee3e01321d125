/*
 * Drives the feedback form: on creation it loads the feedback types, then maps the select-type and
 * edit-content actions onto the UI state. Submit checks login and input, then sends the feedback
 * in the background together with optional playback details taken from the constructor. The result
 * comes back as a state flag plus one-off effects for a message and for navigation.
 */
package com.yy.myuko.shared.presentation.screen.feedback.commit

import arrow.core.Either
import com.yy.myuko.core.ui.foundation.viewmodel.AbsMviViewModel
import com.yy.myuko.shared.domain.auth.AuthRepository
import com.yy.myuko.shared.domain.auth.model.LoginState
import com.yy.myuko.shared.domain.feedback.model.FeedbackContext
import com.yy.myuko.shared.domain.feedback.model.SubmitFeedbackInput
import com.yy.myuko.shared.domain.feedback.usecase.GetFeedbackTypesUseCase
import com.yy.myuko.shared.domain.feedback.usecase.SubmitFeedbackUseCase
import com.yy.myuko.shared.domain.login.LoginEvent
import com.yy.myuko.shared.domain.login.LoginOverlay
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FeedbackViewModel(
    private val source: String? = null,
    private val videoId: String? = null,
    private val sourcePage: String? = null,
    private val episodeNum: Int? = null,
    private val episodeName: String? = null,
    private val playerCode: String? = null,
) : AbsMviViewModel<FeedbackUiState, Any, FeedbackEffect>(), KoinComponent {

    private val getTypesUseCase: GetFeedbackTypesUseCase by inject()
    private val submitUseCase: SubmitFeedbackUseCase by inject()
    private val authRepository: AuthRepository by inject()
    private val loginOverlay: LoginOverlay by inject()

    override val initialState = FeedbackUiState()

    init {
        loadTypes()

        // Each handler is registered under its action's class, so the cast inside it always
        // matches the action that was dispatched.
        actionHandlers[FeedbackAction.SelectType::class] = { action ->
            val type = (action as FeedbackAction.SelectType).type
            updateState { copy(selectedType = type) }
        }

        actionHandlers[FeedbackAction.UpdateContent::class] = { action ->
            val text = (action as FeedbackAction.UpdateContent).text
            updateState { copy(content = text) }
        }

        actionHandlers[FeedbackAction.Submit::class] = {
            submit()
        }
    }

    private fun loadTypes() {
        backgroundScope.launch {
            // A failed load (Left) leaves the state unchanged. A type the user already picked is
            // kept; otherwise the first type becomes the default, and an empty list leaves the
            // selection null.
            getTypesUseCase().onRight { types ->
                updateState { copy(types = types, selectedType = selectedType ?: types.firstOrNull()) }
            }
        }
    }

    /**
     * Login is checked before the state is read, so a logged-out user sees the login overlay and
     * nothing else.
     */
    private fun submit() {
        if (!isLoggedIn()) {
            loginOverlay.show(LoginEvent.Generic("登录一下就能用啦～"))
            return
        }
        val current = state.value
        // With no type selected, for example when the types never loaded, submit returns without
        // any message.
        val selectedType = current.selectedType ?: return
        val contentText = current.content

        if (contentText.isBlank()) {
            poseEffect(FeedbackEffect.ShowMessage("请填写反馈内容", isSuccess = false))
            return
        }

        // The submitting flag is set before the background work starts, and both result branches
        // clear it again.
        updateState { copy(isSubmitting = true) }

        backgroundScope.launch {
            val input = SubmitFeedbackInput(
                id = selectedType.id,
                content = contentText,
                source = source ?: "",
                sourcePage = sourcePage ?: "",
                context = buildContext(),
            )
            when (val result = submitUseCase(input)) {
                is Either.Right -> {
                    updateState { copy(isSubmitting = false, isSubmitted = true) }
                    // The message effect is posted before navigation so it is emitted while the
                    // screen is still active.
                    poseEffect(FeedbackEffect.ShowMessage("感谢您的反馈，我们将尽快处理", isSuccess = true))
                    poseEffect(FeedbackEffect.NavigateBack)
                }
                is Either.Left -> {
                    updateState { copy(isSubmitting = false) }
                    poseEffect(FeedbackEffect.ShowMessage(result.value.message, isSuccess = false))
                }
            }
        }
    }

    private fun isLoggedIn(): Boolean = authRepository.loginState.value is LoginState.LoggedIn

    private fun buildContext(): FeedbackContext? {
        // Context is dropped only when all four playback fields are empty or zero. With episodeNum
        // 3 and the rest null, the context has empty strings and episodeNum 3.
        if (videoId.isNullOrEmpty() && episodeName.isNullOrEmpty() && playerCode.isNullOrEmpty() && (episodeNum ?: 0) == 0) {
            return null
        }
        return FeedbackContext(
            videoId = videoId.orEmpty(),
            playerCode = playerCode.orEmpty(),
            episodeNum = episodeNum ?: 0,
            episodeName = episodeName.orEmpty(),
        )
    }

    companion object
}
