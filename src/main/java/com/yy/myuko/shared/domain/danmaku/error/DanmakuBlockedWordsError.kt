/*
 * Reasons a blocked word is refused; the two with data carry the limit that was exceeded.
 */
package com.yy.myuko.shared.domain.danmaku.error

sealed interface DanmakuBlockedWordsError {
    data object Duplicate : DanmakuBlockedWordsError

    data object EmptyInput : DanmakuBlockedWordsError

    data class LimitReached(val maxCount: Int) : DanmakuBlockedWordsError

    data class TooLong(val maxLength: Int) : DanmakuBlockedWordsError
}
