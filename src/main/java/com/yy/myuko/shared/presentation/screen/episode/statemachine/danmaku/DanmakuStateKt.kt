/*
 * Derives the visible comment list and clears loaded comments when the account session changes.
 */
@file:JvmName("DanmakuStateKt")

package com.yy.myuko.shared.presentation.screen.episode.statemachine.danmaku

import com.yy.myuko.shared.domain.danmaku.model.DanmakuBlockedWordPolicy
import com.yy.myuko.shared.presentation.report.AccountSessionSnapshot
import com.yy.myuko.shared.presentation.screen.episode.model.DanmakuUiModel

// ── 可见弹幕（启用屏蔽词时过滤） ──
val DanmakuState.visibleDanmakuList: List<DanmakuUiModel>
    get() = if (blockedWordsEnabled) {
        // Filtering runs again on every read, matching each comment's content against
        // blockedWords.
        DanmakuBlockedWordPolicy.filter(danmakuList, blockedWords) { it.content }
    } else {
        danmakuList
    }

fun DanmakuState.invalidateForAccountSession(accountSession: AccountSessionSnapshot): DanmakuState {
    // When the session is the same, this instance is returned unchanged.
    if (this.accountSession == accountSession) return this

    // With no episode tag the state becomes Idle; AwaitingMetadata and Segmented keep their mode;
    // any other state becomes Loading.
    val loadingState = when {
        currentEpisodeTag == null -> DanmakuLoadingState.Idle
        this.loadingState is DanmakuLoadingState.AwaitingMetadata -> DanmakuLoadingState.AwaitingMetadata
        this.loadingState is DanmakuLoadingState.Segmented -> DanmakuLoadingState.Segmented
        else -> DanmakuLoadingState.Loading
    }
    // Comments and loaded segments are cleared and the new session is stored, while the other
    // fields are kept.
    return copy(
        danmakuList = emptyList(),
        loadingState = loadingState,
        loadedSegments = emptySet(),
        accountSession = accountSession
    )
}
