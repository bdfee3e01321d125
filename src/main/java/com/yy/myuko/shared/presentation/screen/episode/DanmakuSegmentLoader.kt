/*
 * Fetches danmaku for the segments the current playback position still needs and feeds each batch
 * back into the state machine as an append action. Guards run against the view model's live state:
 * the selected episode's player must be the active one with a usable duration, and the danmaku
 * state must belong to that episode, be segmented and be enabled. DanmakuSegmentPlan picks the
 * segment indices and their time windows. Segments are fetched one after another, and a failed
 * segment is only logged, so the others still load.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.yy.myuko.shared.presentation.screen.episode.danmaku.DanmakuSegmentPlan
import com.yy.myuko.shared.presentation.screen.episode.mapper.toUiModel
import com.yy.myuko.shared.presentation.screen.episode.statemachine.danmaku.DanmakuLoadingState
import org.tallator.mediamp.MediampPlayer

internal suspend fun EpisodeViewModel.loadDanmakuSegments(
    state: com.freeletics.flowredux2.State<EpisodeState.Active>,
    position: Triple<MediampPlayer, Long, Long>,
) {
    val activePlayer = position.first
    val currentTimeMs = position.second
    val durationMs = position.third

    val snapshot = this.state.value as? EpisodeState.Active ?: return
    val selection = snapshot.playback.selection ?: return
    val selectionTag = EpisodeViewModel.episodeTag(selection.episodeName, selection.episodeNum)
    val activeTag = _activePlayerSession.value.episodeTag
    // A null from this check on the two episode tags, the pooled player and the reported duration
    // ends the call before any fetch.
    val liveDurationMs = matchingEpisodeDurationMillis(
        requestedEpisodeTag = selectionTag,
        activeEpisodeTag = activeTag,
        isLoaded = playerPool.peek(selectionTag) === activePlayer,
        durationMillis = durationMs,
    ) ?: return

    if (snapshot.danmaku.currentEpisodeTag != selectionTag) return
    if (snapshot.danmaku.loadingState !is DanmakuLoadingState.Segmented) return
    if (!snapshot.danmaku.isEnabled) return

    val segments = DanmakuSegmentPlan.segmentsToLoad(
        currentMs = currentTimeMs,
        loadedSegments = snapshot.danmaku.loadedSegments,
        durationMs = liveDurationMs,
    )
    if (segments.isEmpty()) return

    val episodeKey = selection.toEpisodeKey(snapshot.videoId)
    // Captured once before the loop, so every append action from this call carries the same
    // session even if the session changes while the fetches run.
    val requestedSnapshot = snapshot.danmaku.accountSession

    for (seg in segments) {
        val window = DanmakuSegmentPlan.segmentWindow(seg)
        getDanmakuListUseCase(episodeKey, window.first, window.last).fold(
            onSuccess = { danmakuList ->
                logger.d {
                    "danmakuSegment: loaded seg=$seg count=${danmakuList.size} " +
                        "window=[${window.first},${window.last}]"
                }
                dispatchAction(
                    EpisodeAction.InternalAppendDanmakuSegment(
                        episodeTag = selectionTag,
                        danmaku = danmakuList.map { it.toUiModel() },
                        segmentIndex = seg,
                        requestedSnapshot = requestedSnapshot,
                    ),
                )
            },
            onFailure = { e ->
                logger.w { "danmakuSegment: seg=$seg failed: ${e.message}" }
            },
        )
    }
}
