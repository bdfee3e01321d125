/*
 * Starts preloading of adjacent episodes. When preloading is enabled, it first stores the
 * currently playing playable on the active episode's pooled player, if the pool holds one. The
 * same enabled flag is passed as includeResolved to triggerAdjacentPreload.
 */
package com.yy.myuko.shared.presentation.screen.episode

internal suspend fun EpisodeViewModel.preloadAdjacent(
    state: com.freeletics.flowredux2.State<EpisodeState.Active>,
) {
    val preloadEnabled = state.snapshot.isPreloadEnabled
    if (preloadEnabled) {
        // Save current resolved route before preloading adjacent episodes
        val currentSnapshot = state.snapshot
        val currentPlayback = currentSnapshot.playback
        val currentPlaying = currentPlayback as? PlaybackState.Playing
        val currentTag = _activePlayerSession.value.episodeTag
        if (currentPlaying != null && playerPool.contains(currentTag)) {
            playerPool.setLoadedPlayable(currentTag, currentPlaying.currentPlayable)
        }
    }
    val snapshot = state.snapshot
    triggerAdjacentPreload(
        active = snapshot,
        includeResolved = preloadEnabled,
    )
}
