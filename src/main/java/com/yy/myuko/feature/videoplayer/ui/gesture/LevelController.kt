package com.yy.myuko.feature.videoplayer.ui.gesture

/** A level set by a vertical swipe, e.g. volume or brightness, within [range]. */
interface LevelController {
    var level: Float
    val range: ClosedRange<Float>
}
