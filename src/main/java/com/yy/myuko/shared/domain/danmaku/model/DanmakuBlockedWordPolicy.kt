/*
 * Holds a user's blocked-word list and hides danmaku-like items that contain any of the words.
 * Every operation runs normalize on the incoming list first, so a stored list may be unnormalized:
 * words are trimmed and capped with limitInput, blanks and repeats are dropped, and at most
 * MAX_WORD_COUNT are kept in first-seen order. add reports failures as a DanmakuBlockedWordsError
 * Left instead of throwing, and filter and remove return new lists.
 */
package com.yy.myuko.shared.domain.danmaku.model

import arrow.core.Either
import arrow.core.left
import arrow.core.right

import com.yy.myuko.shared.domain.danmaku.error.DanmakuBlockedWordsError

object DanmakuBlockedWordPolicy {
    private const val MAX_WORD_LENGTH = 20
    private const val MAX_WORD_COUNT = 100

    fun normalize(blockedWords: List<String>): List<String> {
        return blockedWords.asSequence()
            .map { limitInput(it.trim()) }
            .filter { it.isNotEmpty() }
            .distinct()
            .take(MAX_WORD_COUNT)
            .toList()
    }

    fun <T> filter(
        items: List<T>,
        blockedWords: List<String>,
        content: (T) -> String,
    ): List<T> {
        val normalized = normalize(blockedWords)
        // With no usable words, the original list instance comes back unfiltered.
        if (normalized.isEmpty()) return items
        return items.filterNot { item ->
            val text = content(item)
            // Matching is a case-sensitive substring test, so blocking "ab" also hides "cab".
            normalized.any { text.contains(it) }
        }
    }

    fun add(
        blockedWords: List<String>,
        input: String,
    ): Either<DanmakuBlockedWordsError, List<String>> {
        val normalized = normalize(blockedWords)
        // Only sanitize here; the length limit is reported as an error rather than truncated
        val word = input.trim().takeValidCodePoints(Int.MAX_VALUE)
        if (word.isEmpty()) return DanmakuBlockedWordsError.EmptyInput.left()
        if (characterCount(word) > MAX_WORD_LENGTH) {
            return DanmakuBlockedWordsError.TooLong(MAX_WORD_LENGTH).left()
        }
        // The count is checked before the duplicate test, so at 100 words even an existing word
        // reports LimitReached.
        if (normalized.size >= MAX_WORD_COUNT) {
            return DanmakuBlockedWordsError.LimitReached(MAX_WORD_COUNT).left()
        }
        if (normalized.contains(word)) return DanmakuBlockedWordsError.Duplicate.left()
        return (normalized + word).right()
    }

    fun remove(
        blockedWords: List<String>,
        word: String,
    ): List<String> =
        normalize(blockedWords).filterNot { it == word }

    fun limitInput(input: String): String =
        input.takeValidCodePoints(MAX_WORD_LENGTH)

    fun characterCount(input: String): Int =
        input.validCodePointCount()
}
