/*
 * Applies an add, remove or clear edit to a blocked-word list purely in memory. It returns the new
 * list and, for an add, the word that was added. It holds no state and touches no repository.
 */
package com.yy.myuko.shared.domain.danmaku.usecase

import arrow.core.Either
import arrow.core.right
import com.yy.myuko.shared.domain.danmaku.error.DanmakuBlockedWordsError
import com.yy.myuko.shared.domain.danmaku.model.DanmakuBlockedWordPolicy
import com.yy.myuko.shared.domain.danmaku.model.DanmakuBlockedWordsMutation
import com.yy.myuko.shared.domain.danmaku.model.DanmakuBlockedWordsUpdate

/** Applies one edit to a blocked-word list under [DanmakuBlockedWordPolicy]'s rules. */
class UpdateDanmakuBlockedWordsUseCase {
    /**
     * For Add, words.last() is taken as addedWord, so DanmakuBlockedWordPolicy.add must append the
     * accepted word at the end. A policy rejection passes through as the Left.
     */
    operator fun invoke(
        blockedWords: List<String>,
        mutation: DanmakuBlockedWordsMutation,
    ): Either<DanmakuBlockedWordsError, DanmakuBlockedWordsUpdate> =
        when (mutation) {
            is DanmakuBlockedWordsMutation.Add ->
                DanmakuBlockedWordPolicy.add(blockedWords, mutation.input).map { words ->
                    DanmakuBlockedWordsUpdate(words, addedWord = words.last())
                }
            is DanmakuBlockedWordsMutation.Remove ->
                DanmakuBlockedWordsUpdate(DanmakuBlockedWordPolicy.remove(blockedWords, mutation.word)).right()
            // Clear and Remove need no policy check and always succeed.
            DanmakuBlockedWordsMutation.Clear -> DanmakuBlockedWordsUpdate(emptyList()).right()
        }
}
