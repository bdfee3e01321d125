/*
 * Records the outcome of preloading one play source: either the resolved source or the playback
 * error that stopped it.
 */
package com.yy.myuko.shared.presentation.screen.episode.preload

import com.yy.myuko.shared.domain.playback.error.PlaybackError
import com.yy.myuko.shared.domain.playback.model.ResolvedPlaySource

sealed interface PreloadEntry {
    data class Resolved(val source: ResolvedPlaySource) : PreloadEntry
    data class Failed(private val error: PlaybackError) : PreloadEntry
}
