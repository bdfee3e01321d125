/*
 * Lists the side effects a danmaku state update can request: clearing or pruning the host,
 * pausing, applying or persisting config, and showing blocked-word results. Because it is sealed,
 * handlers can match every case exhaustively.
 */
package com.yy.myuko.shared.presentation.screen.episode.statemachine.danmaku

import com.yy.myuko.feature.danmaku.config.DanmakuConfig
import com.yy.myuko.shared.domain.danmaku.error.DanmakuBlockedWordsError
import com.yy.myuko.shared.domain.danmaku.model.DanmakuConfigMutation

sealed interface DanmakuEffect {
    data object ClearDanmakuHost : DanmakuEffect
    data class ApplyConfig(val config: DanmakuConfig) : DanmakuEffect
    data class PersistMutation(val mutation: DanmakuConfigMutation) : DanmakuEffect
    data class RemoveDanmakuFromHost(
        val danmakuId: String
    ) : DanmakuEffect

    data class SetDanmakuPaused(
        val paused: Boolean
    ) : DanmakuEffect

    data class ShowBlockedWordAdded(
        val word: String
    ) : DanmakuEffect

    data class ShowBlockedWordsError(
        val error: DanmakuBlockedWordsError
    ) : DanmakuEffect
}
