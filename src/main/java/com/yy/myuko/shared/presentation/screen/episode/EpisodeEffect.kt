/*
 * Lists one-off effects the episode screen emits: navigation, messages, danmaku report outcomes,
 * orientation and system bar changes, and casting.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.yy.myuko.shared.domain.report.ContentReportResult

sealed interface EpisodeEffect {
    data object NavigateBack : EpisodeEffect

    data object ShowVipExchange : EpisodeEffect

    data class RefreshComments(val videoId: String) : EpisodeEffect

    /**
     * Because succeed is nullable, a message may carry no success or failure flag at all.
     */
    data class ShowMessage(
        val message: String,
        val succeed: Boolean?,
    ) : EpisodeEffect

    /**
     * Pairs the report result with the accountId it belongs to.
     */
    data class DanmakuReportResolved(
        val accountId: String,
        val result: ContentReportResult,
    ) : EpisodeEffect

    data class ShowCenteredSuccessMessage(
        val message: String,
    ) : EpisodeEffect

    data class ClearPinnedDanmaku(
        val episodeName: String,
        val episodeNum: Int,
    ) : EpisodeEffect

    data class SetLandscapeMode(
        val enabled: Boolean,
    ) : EpisodeEffect

    data class SetSystemBarsVisible(
        val visible: Boolean,
    ) : EpisodeEffect

    data class NavigateToCast(
        val sessionId: String,
        val videoUrl: String,
    ) : EpisodeEffect
}
