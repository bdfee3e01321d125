/*
 * Defines the closed set of messages that drive danmaku state: display toggles, config updates,
 * loading and appending comment segments, removals, blocked-word edits and account changes.
 * Because the interface is sealed, a `when` over it can be exhaustive, so adding a case makes
 * every exhaustive `when` fail to compile until it handles the new case.
 */
package com.yy.myuko.shared.presentation.screen.episode.statemachine.danmaku

import com.yy.myuko.feature.danmaku.config.DanmakuConfig
import com.yy.myuko.shared.presentation.report.AccountSessionSnapshot
import com.yy.myuko.shared.presentation.screen.episode.model.DanmakuUiModel

sealed interface DanmakuAction {
    data object Toggle : DanmakuAction
    data class SetEnabled(val enabled: Boolean) : DanmakuAction
    data class SetPaused(val paused: Boolean) : DanmakuAction
    data class UpdateConfig(
        val config: DanmakuConfig
    ) : DanmakuAction
    /**
     * durationMillis is nullable, so a load may be requested with no known length.
     */
    data class LoadDanmaku(
        val episodeTag: String,
        val durationMillis: Long?
    ) : DanmakuAction
    /**
     * Unlike LoadDanmaku, a segment arrives with its index and an account snapshot besides the
     * episode tag.
     */
    data class AppendDanmakuSegment(
        val episodeTag: String,
        val danmaku: List<DanmakuUiModel>,
        val segmentIndex: Int,
        val accountSession: AccountSessionSnapshot
    ) : DanmakuAction
    data object ClearDanmaku : DanmakuAction
    data class AddSentDanmaku(
        val danmaku: DanmakuUiModel
    ) : DanmakuAction
    data class RemoveDanmaku(
        val danmakuId: String
    ) : DanmakuAction
    data class RemoveDanmakuByAuthor(
        val authorId: String
    ) : DanmakuAction
    data class AddBlockedWord(
        val input: String
    ) : DanmakuAction
    data class SetBlockedWordsEnabled(
        val enabled: Boolean
    ) : DanmakuAction
    data class RemoveBlockedWord(
        val word: String
    ) : DanmakuAction
    data object ClearBlockedWords : DanmakuAction
    data class AccountSessionChanged(
        val accountSession: AccountSessionSnapshot
    ) : DanmakuAction
}
