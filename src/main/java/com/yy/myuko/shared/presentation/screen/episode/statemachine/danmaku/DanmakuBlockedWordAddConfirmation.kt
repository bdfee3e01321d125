/*
 * Pairs an accepted blocked word with a Long version number.
 */
package com.yy.myuko.shared.presentation.screen.episode.statemachine.danmaku

data class DanmakuBlockedWordAddConfirmation(
    val version: Long,
    val acceptedWord: String
)
