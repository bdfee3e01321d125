/*
 * Holds the immutable danmaku state of the episode screen: the on/off switch, display config,
 * blocked-word settings, the loaded comments with their loading progress and segments, and the
 * account session they were loaded under. Changes are made through copy, and the extensions in
 * DanmakuStateKt read and reset it.
 */
package com.yy.myuko.shared.presentation.screen.episode.statemachine.danmaku

import com.yy.myuko.feature.danmaku.config.DanmakuConfig
import com.yy.myuko.shared.presentation.report.AccountSessionSnapshot
import com.yy.myuko.shared.presentation.screen.episode.model.DanmakuUiModel

/**
 * The defaults describe a fresh screen: danmaku off, no episode tag, Idle loading, and empty
 * lists.
 */
data class DanmakuState(
    val isEnabled: Boolean = false,
    val config: DanmakuConfig = DanmakuConfig.getDefault(),
    val blockedWords: List<String> = emptyList(),
    val blockedWordsEnabled: Boolean = false,
    val hasLocalBlockedWordsListAuthority: Boolean = false,
    val hasLocalBlockedWordsEnabledAuthority: Boolean = false,
    val blockedWordAddConfirmation: DanmakuBlockedWordAddConfirmation? = null,
    val currentEpisodeTag: String? = null,
    val danmakuList: List<DanmakuUiModel> = emptyList(),
    val loadingState: DanmakuLoadingState = DanmakuLoadingState.Idle,
    val isPaused: Boolean = false,
    val loadedSegments: Set<Int> = emptySet(),
    val accountSession: AccountSessionSnapshot = AccountSessionSnapshot()
)
