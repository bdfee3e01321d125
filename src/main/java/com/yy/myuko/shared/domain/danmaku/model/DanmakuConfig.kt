/*
 * Holds the danmaku display settings as an immutable value, which applyMutation replaces with a
 * changed copy.
 */
package com.yy.myuko.shared.domain.danmaku.model

data class DanmakuConfig(
    val enabled: Boolean,
    val opacity: Float,
    val fontSizeSp: Float,
    val displayArea: Float,
    val speedDpPerSecond: Float,
    val blockedWords: List<String>,
    val blockedWordsEnabled: Boolean,
)
