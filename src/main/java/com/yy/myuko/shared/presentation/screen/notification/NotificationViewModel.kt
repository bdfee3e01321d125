/*
 * Loads the notices of the "system" session once, when the model is created, keeps only those with
 * a System payload, publishes them, and then marks that session read.
 */
package com.yy.myuko.shared.presentation.screen.notification

import arrow.core.Either
import com.yy.myuko.core.ui.foundation.viewmodel.AbsMvvmViewModel
import com.yy.myuko.shared.domain.notification.model.Notice
import com.yy.myuko.shared.domain.notification.model.NoticePayload
import com.yy.myuko.shared.domain.notification.usecase.GetMessagesUseCase
import com.yy.myuko.shared.domain.notification.usecase.MarkReadUseCase
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** 系统通知页状态。 */
data class NotificationUiState(
    val isLoading: Boolean = true,
    val errorMessage: String? = null,
    val messages: List<Notice<NoticePayload.System>> = emptyList(),
)

/** The system notices page: loads the "system" messages, then marks that session read. */
class NotificationViewModel : AbsMvvmViewModel<NotificationUiState, Any>(), KoinComponent {
    private val getMessagesUseCase: GetMessagesUseCase by inject()
    private val markReadUseCase: MarkReadUseCase by inject()

    override val initialState: NotificationUiState = NotificationUiState()

    init {
        backgroundScope.launch {
            // On failure only the error is shown and nothing is marked read.
            when (val result = getMessagesUseCase("system")) {
                is Either.Left -> updateState { copy(isLoading = false, errorMessage = result.value.message) }
                is Either.Right -> {
                    // The generic cast is unchecked; the filter above is what guarantees that
                    // every kept payload is System.
                    @Suppress("UNCHECKED_CAST")
                    val notices = result.value.messages.filter { it.payload is NoticePayload.System }.map { it as Notice<NoticePayload.System> }
                    updateState { copy(isLoading = false, messages = notices) }
                    // Marking runs only after the notices are in the state, and its result is not
                    // used here.
                    markReadUseCase.markSession("system")
                }
            }
        }
    }
}
