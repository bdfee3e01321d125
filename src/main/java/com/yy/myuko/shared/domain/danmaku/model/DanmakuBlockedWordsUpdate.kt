/*
 * Holds the resulting blocked-word list and, when an add succeeded, the added word.
 */
package com.yy.myuko.shared.domain.danmaku.model

data class DanmakuBlockedWordsUpdate(
    val blockedWords: List<String>,
    val addedWord: String? = null,
)
