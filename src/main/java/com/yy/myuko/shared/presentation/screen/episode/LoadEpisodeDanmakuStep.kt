package com.yy.myuko.shared.presentation.screen.episode

import com.yy.myuko.shared.presentation.screen.episode.danmaku.DanmakuSegmentPlan

/**
 * Loads the episode's danmaku. Dispatches [EpisodeAction.LoadEpisodeDanmaku]
 * at once without a duration, then again with the episode's duration once it
 * is known, provided the selection has not changed meanwhile.
 */
internal suspend fun EpisodeViewModel.loadEpisodeDanmaku(
    state: com.freeletics.flowredux2.State<EpisodeState.Active>,
) {
    val snapshot = state.snapshot
    val currentPlayback = snapshot.playback
    val selection = currentPlayback.selection ?: return
    val episodeTag = EpisodeViewModel.episodeTag(selection.episodeName, selection.episodeNum)
    val episodeKey = selection.toEpisodeKey(snapshot.videoId)
    // The first dispatch carries a null duration, so loading starts before the duration is known.
    dispatchAction(EpisodeAction.LoadEpisodeDanmaku(episodeKey, selection.episodeNum, null))
    // Wait for the selected episode's duration.
    val durationMs = awaitEpisodeDurationMillis(episodeTag = episodeTag)
    // Re-reads the live state after the wait. If the state is no longer Active or the selection
    // has changed, the late duration is dropped.
    val updatedSelection = (this.state.value as? EpisodeState.Active)?.playback?.selection ?: return
    if (
        EpisodeViewModel.episodeTag(updatedSelection.episodeName, updatedSelection.episodeNum) != episodeTag
    ) {
        return
    }

    // This only logs. The second dispatch below happens whether or not the episode is segmented.
    if (DanmakuSegmentPlan.shouldSegment(durationMs)) {
        logger.d {
            "loadDanmakuList: segmented mode for $episodeTag (duration=${durationMs}ms)"
        }
    }
    // Re-dispatch with the known duration.
    dispatchAction(EpisodeAction.LoadEpisodeDanmaku(episodeKey, selection.episodeNum, durationMs))
}
