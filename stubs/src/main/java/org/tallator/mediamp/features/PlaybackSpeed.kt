// Stand-in for mediamp's PlaybackSpeed feature (org.tallator.mediamp.features).
package org.tallator.mediamp.features

import kotlinx.coroutines.flow.Flow

/** Playback speed, 1f = normal. */
interface PlaybackSpeed : Feature {
    val value: Float
    val valueFlow: Flow<Float>

    fun set(speed: Float)

    companion object Key : FeatureKey<PlaybackSpeed>
}
