/*
 * Immutable record of recovery flags, all false by default, plus an optional next line code;
 * copy() derives updated states.
 */
package com.yy.myuko.shared.presentation.screen.episode.statemachine.playback

data class RecoveryContext(
    val adGateRetried: Boolean = false,
    val sourceErrorRecovered: Boolean = false,
    val codecLineSwitched: Boolean = false,
    val nextLineCode: String? = null,
)
