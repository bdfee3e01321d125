package com.yy.myuko.feature.videoplayer.ui.gesture

import android.media.AudioManager
import com.yy.myuko.core.system.features.BrightnessManager
import com.yy.myuko.core.system.features.StreamType

/** The volume of [streamType] as a level, 0..1 of the stream's maximum. */
fun AudioManager.asLevelController(streamType: StreamType): LevelController = object : LevelController {
    private val max get() = getStreamMaxVolume(streamType.androidStream).coerceAtLeast(1)
    private var exact = -1f
    override var level: Float
        get() {
            val current = getStreamVolume(streamType.androidStream)
            return if (exact >= 0f && (exact * max).toInt() == current) exact else current.toFloat() / max
        }
        set(value) {
            exact = value.coerceIn(0f, 1f)
            setStreamVolume(streamType.androidStream, (exact * max).toInt(), 0)
        }
    override val range: ClosedRange<Float> = 0f..1f
}

/** The window's brightness as a level, 0..1; it reads as half while the window follows the system. */
fun BrightnessManager.asLevelController(): LevelController = object : LevelController {
    override var level: Float
        get() = brightness ?: 0.5f
        set(value) {
            brightness = value.coerceIn(0f, 1f)
        }
    override val range: ClosedRange<Float> = 0f..1f
}
