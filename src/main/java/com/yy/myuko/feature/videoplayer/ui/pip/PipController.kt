package com.yy.myuko.feature.videoplayer.ui.pip

import androidx.compose.ui.geometry.Rect
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.StateFlow

/** The buttons shown in the picture-in-picture window. */
enum class PipActionIconKey { Rewind, Play, Pause, FastForward, Close }

/** Maps a [PipActionIconKey] to a drawable resource id; the app installs it at start. */
object PipIconResolverRegistry {
    @Volatile
    private var resolver: ((PipActionIconKey) -> Int)? = null

    fun install(resolver: (PipActionIconKey) -> Int) {
        this.resolver = resolver
    }

    /** The drawable for [key], or null while no resolver is installed. */
    fun resolve(key: PipActionIconKey): Int? = resolver?.invoke(key)
}

/**
 * Width to height of the picture-in-picture window, kept within the range Android accepts
 * (1:2.39 to 2.39:1).
 */
data class PipAspectRatio(val width: Int, val height: Int) {
    companion object {
        private const val MAX_RATIO = 2.39f
        val Default = PipAspectRatio(16, 9)

        /** The ratio of [rect], clamped; [Default] for an empty rect. */
        fun fromRect(rect: Rect): PipAspectRatio {
            if (rect.width <= 0f || rect.height <= 0f) return Default
            val ratio = (rect.width / rect.height).coerceIn(1f / MAX_RATIO, MAX_RATIO)
            return PipAspectRatio((ratio * 1000).roundToInt(), 1000)
        }
    }
}

/** Enters and reports picture-in-picture for the player's screen. */
interface PipController : AutoCloseable {
    val isInPictureInPictureMode: StateFlow<Boolean>

    fun isPipSupported(): Boolean

    /** Enters PiP showing [sourceRect] (in window px) at [aspectRatio]; false if refused. */
    fun enterPip(sourceRect: Rect, aspectRatio: PipAspectRatio): Boolean

    /** Lets the system enter PiP by itself when the user leaves the app, at [aspectRatio]. */
    fun setAutoEnter(enabled: Boolean, aspectRatio: PipAspectRatio?)
}
