/*
 * Bundles the player captured at construction with one position and duration reading into a single
 * triple.
 */
package com.yy.myuko.shared.presentation.screen.episode

import org.tallator.mediamp.MediampPlayer

/**
 * Triple builder: (player, position, duration).
 */
class PlayerProgressTripleStep(
    private val player: MediampPlayer,
) {
    suspend operator fun invoke(position: Long, duration: Long): Triple<MediampPlayer, Long, Long> =
        Triple(player, position, duration)
}
