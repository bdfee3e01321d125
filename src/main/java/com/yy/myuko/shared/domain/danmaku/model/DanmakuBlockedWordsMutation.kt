/*
 * Describes one requested edit to the blocked-word list: add raw input, remove one word, or clear
 * all.
 */
package com.yy.myuko.shared.domain.danmaku.model

sealed interface DanmakuBlockedWordsMutation {
    data class Add(
        val input: String,
    ) : DanmakuBlockedWordsMutation

    data class Remove(
        val word: String,
    ) : DanmakuBlockedWordsMutation

    data object Clear : DanmakuBlockedWordsMutation
}
