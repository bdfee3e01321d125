package com.yy.myuko.core.system.features

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.media.AudioManager
import android.view.Window
import android.view.WindowManager

/**
 * Audio streams whose volume the app adjusts.
 */
enum class StreamType(val androidStream: Int) {
    MUSIC(AudioManager.STREAM_MUSIC),
}

val Context.audioManager: AudioManager
    get() = getSystemService(Context.AUDIO_SERVICE) as AudioManager

/**
 * Brightness of one window, 0..1; [brightness] is null while the window follows the system
 * setting.
 */
class BrightnessManager(private val window: Window) {
    var brightness: Float?
        get() = window.attributes.screenBrightness.takeIf { it >= 0f }
        set(value) {
            window.attributes = window.attributes.apply {
                screenBrightness = value?.coerceIn(0f, 1f) ?: WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
            }
        }
}

/**
 * The brightness of the activity this context belongs to; null outside an activity.
 */
val Context.brightnessManager: BrightnessManager?
    get() {
        var current: Context? = this
        while (current != null && current !is Activity) current = (current as? ContextWrapper)?.baseContext
        return (current as? Activity)?.window?.let(::BrightnessManager)
    }
