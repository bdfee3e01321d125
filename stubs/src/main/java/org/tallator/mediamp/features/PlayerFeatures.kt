// Stand-in for mediamp's player features (org.tallator.mediamp.features): optional capabilities looked up
// by key, e.g. `player.features[PlaybackSpeed]`.
package org.tallator.mediamp.features

/** A capability a player may offer. */
interface Feature

/** Looks up a feature; each feature's companion object is its key. */
interface FeatureKey<F : Feature>

class PlayerFeatures(private val features: Map<FeatureKey<*>, Feature>) {
    /** The feature registered for [key], or null when the player lacks it. */
    @Suppress("UNCHECKED_CAST")
    operator fun <F : Feature> get(key: FeatureKey<F>): F? = features[key] as F?
}

fun playerFeaturesOf(vararg features: Pair<FeatureKey<*>, Feature>): PlayerFeatures = PlayerFeatures(mapOf(*features))
