/*
 * Keeps the blocked-word editor's input and search query as immutable copies, and applies each add
 * confirmation at most once, using its version to skip confirmations it has already handled.
 */
package com.yy.myuko.shared.presentation.screen.episode.component

import com.yy.myuko.shared.domain.danmaku.model.DanmakuBlockedWordPolicy
import com.yy.myuko.shared.presentation.screen.episode.statemachine.danmaku.DanmakuBlockedWordAddConfirmation

/** 屏蔽词编辑区的输入和筛选状态。 */
internal data class DanmakuBlockedWordsEditorState(
    val input: String = "",
    val searchQuery: String = "",
    val handledAddSuccessVersion: Long = 0L,
) {
    fun updateInput(value: String): DanmakuBlockedWordsEditorState =
        copy(input = DanmakuBlockedWordPolicy.limitInput(value))

    fun updateSearchQuery(value: String): DanmakuBlockedWordsEditorState =
        copy(searchQuery = value)

    fun search(): DanmakuBlockedWordsEditorState =
        copy(searchQuery = input.trim())

    fun confirmAddSuccess(
        confirmation: DanmakuBlockedWordAddConfirmation?,
        clearSearchOnAccept: Boolean = true,
    ): DanmakuBlockedWordsEditorState {
        // A confirmation at or below the handled version is ignored, e.g. handled 3 with version 3
        // returns this state unchanged, so a repeat does nothing.
        if (confirmation == null || confirmation.version <= handledAddSuccessVersion) return this

        // Fields are cleared only when the trimmed input equals the accepted word, so text typed
        // after the add is kept.
        val acceptedByCurrentInput = input.trim() == confirmation.acceptedWord
        return copy(
            input = if (acceptedByCurrentInput) "" else input,
            searchQuery = if (acceptedByCurrentInput && clearSearchOnAccept) {
                ""
            } else {
                searchQuery
            },
            handledAddSuccessVersion = confirmation.version,
        )
    }
}
