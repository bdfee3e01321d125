/*
 * Saves a progress report to play history for this machine's video and never changes state.
 * Reports for other videos are dropped. Reports for the playing episode are also dropped until its
 * continue-watching position is resolved. The save runs with SilentApi for all scopes in the
 * coroutine context, inside the diagnostic store's active session. A Left result is shown as a
 * toast.
 */
package com.yy.myuko.shared.presentation.screen.episode.statemachine.playback

import com.freeletics.flowredux2.State
import com.yy.myuko.api.interceptor.SilentApi
import com.yy.myuko.api.interceptor.SilentScope
import com.yy.myuko.core.platform.currentTimeMillis
import com.yy.myuko.shared.domain.playhistory.model.SavePlayHistoryInput
import com.yy.myuko.shared.presentation.screen.episode.ContinueWatchingResolution
import com.yy.myuko.shared.presentation.screen.episode.PlaybackState
import kotlinx.coroutines.withContext

/**
 * 上报播放进度：在静默 API 上下文与当前诊断会话中保存播放历史，失败时提示错误信息。
 */
internal suspend fun PlaybackStateMachine.handleReportProgress(
    state: State<PlaybackState>,
    action: PlaybackAction.ReportProgress,
) {
    if (action.episodeKey.videoId != videoId) return
    // 当前播放集的续播位置尚未解析完成时，不上报该集进度
    val snapshot = state.snapshot
    if (snapshot is PlaybackState.Playing) {
        // Only the current episode is held back; reports for other episodes, or when the state
        // isn't Playing, still go through.
        if (action.episodeKey == snapshot.selection.toEpisodeKey(videoId) &&
            snapshot.continueWatchingResolution !is ContinueWatchingResolution.Completed
        ) return
    }
    // Ids, episode and position come from the action, while title and cover come from the machine.
    val progressInput = SavePlayHistoryInput(
        videoId = action.episodeKey.videoId,
        videoTitle = videoTitle,
        videoCoverUrl = coverUrl,
        playerCode = action.episodeKey.playerCode,
        episodeNum = action.episodeKey.episodeNum,
        episodeName = action.episodeKey.episodeName,
        playPositionMs = action.positionMs,
        durationMs = action.durationMs,
        viewedAt = currentTimeMillis(),
    )
    val result = withContext(SilentApi(setOf(SilentScope.All))) {
        playbackDiagnosticSessionStore.withActiveSession {
            reportPlaybackProgressUseCase(progressInput)
        }
    }
    // A Right result is ignored, so a successful save gives no feedback.
    result.onLeft { toaster.show(it.message) }
}
