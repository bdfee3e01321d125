// Stand-in for mediamp's VideoAspectRatio feature and AspectRatioMode (org.tallator.mediamp.features).
package org.tallator.mediamp.features

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** How the video fills its surface: letterboxed, stretched, or cropped to fill. */
enum class AspectRatioMode { FIT, STRETCH, CROP }

/** The surface's scaling mode; the surface reads [mode], the controls call [setMode]. */
interface VideoAspectRatio : Feature {
    val mode: StateFlow<AspectRatioMode>

    fun setMode(mode: AspectRatioMode)

    companion object Key : FeatureKey<VideoAspectRatio>
}

/** A [VideoAspectRatio] held in a flow; scaling is applied by whoever draws the surface. */
class MutableVideoAspectRatio(initial: AspectRatioMode = AspectRatioMode.FIT) : VideoAspectRatio {
    override val mode: MutableStateFlow<AspectRatioMode> = MutableStateFlow(initial)

    override fun setMode(mode: AspectRatioMode) {
        this.mode.value = mode
    }
}
