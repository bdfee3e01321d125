/*
 * Declares the submit-feedback screen's state, the actions it accepts and its effects.
 * `selectedType` stays null until a type is chosen, `content` starts empty, and `isSubmitting` and
 * `isSubmitted` both start false.
 */
package com.yy.myuko.shared.presentation.screen.feedback.commit

import com.yy.myuko.shared.domain.feedback.model.FeedbackType

/** 提交反馈页状态：类型列表与所选类型、填写内容、提交中/已提交。 */
data class FeedbackUiState(
    val types: List<FeedbackType> = emptyList(),
    val selectedType: FeedbackType? = null,
    val content: String = "",
    val isSubmitting: Boolean = false,
    val isSubmitted: Boolean = false,
)

/**
 * `SelectType` and `UpdateContent` each carry the new value that replaces the corresponding state
 * field.
 */
sealed interface FeedbackAction {
    data class SelectType(val type: FeedbackType) : FeedbackAction

    data class UpdateContent(val text: String) : FeedbackAction

    data object Submit : FeedbackAction
}

/**
 * `ShowMessage` carries its text along with a success flag; `NavigateBack` carries no data.
 */
sealed interface FeedbackEffect {
    data class ShowMessage(val text: String, val isSuccess: Boolean) : FeedbackEffect

    data object NavigateBack : FeedbackEffect
}
