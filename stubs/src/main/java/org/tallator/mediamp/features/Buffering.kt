// Stand-in for mediamp's Buffering, MediaMetadata and AudioLevelController features
// (org.tallator.mediamp.features).
package org.tallator.mediamp.features

import kotlinx.coroutines.flow.StateFlow

/** Whether the player waits for data. */
interface Buffering : Feature {
    val isBuffering: StateFlow<Boolean>

    companion object Key : FeatureKey<Buffering>
}

/** Chapters of the bound media. */
interface MediaMetadata : Feature {
    val chapters: StateFlow<List<Any>>

    companion object Key : FeatureKey<MediaMetadata>
}

/** The player's own volume control; players without one leave it out of their features. */
interface AudioLevelController : Feature {
    companion object Key : FeatureKey<AudioLevelController>
}
