/*
 * Holds danmaku display, word-blocking and pending-upload settings as a serializable value, with a
 * default for every field.
 */
package com.yy.myuko.shared.data.danmaku.model

import kotlinx.serialization.Serializable

/**
 * When decoding, any missing key falls back to its default here.
 */
@Serializable
data class DanmakuPreferences(
    val enabled: Boolean = true,
    val opacity: Float = 0.8f,
    val fontSizeSp: Float = 18f,
    val displayArea: Float = 1f,
    val speedDpPerSecond: Float = 88f,
    val blockedWords: List<String> = emptyList(),
    val blockedWordsEnabled: Boolean = false,
    val pendingUpload: Boolean = false,
    val pendingUploadOwner: String = "",
)
