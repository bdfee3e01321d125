/*
 * Ties a MediampPlayer to the episode tag and playback generation it serves.
 */
package com.yy.myuko.shared.presentation.screen.episode

import org.tallator.mediamp.MediampPlayer

internal data class ActivePlayerSession(
    val episodeTag: String,
    val playbackGeneration: Long,
    val player: MediampPlayer,
)
