package com.yy.myuko.feature.videoplayer.ui.gesture

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import kotlinx.coroutines.delay

/** Which way a long press skips. */
enum class SkipDirection { FORWARD, BACKWARD }

/**
 * The hint shown over the player after a gesture. Each show takes a new ticket; a later show
 * replaces an earlier one, and ending a show only clears the hint if no later show took over.
 */
@Stable
class GestureIndicatorState {
    enum class FastForwardMessage { SlideUpToLock, ReleaseToLock, SlideDownToRestore, ReleaseToRestore, Locked, Restored }

    sealed interface Indicator {
        /** Shown while a long press fast-forwards. */
        data class FastForward(val message: FastForwardMessage) : Indicator

        /** Shown for a while after fast-forward was locked or restored. */
        data class FastForwardStatus(val message: FastForwardMessage) : Indicator

        data object Paused : Indicator

        data object Resumed : Indicator
    }

    var indicator: Indicator? by mutableStateOf(null)
        private set

    private var ticket = 0

    /** Shows the fast-forward hint until [stopFastForward] with the returned ticket. */
    fun startFastForward(message: FastForwardMessage): Int {
        indicator = Indicator.FastForward(message)
        return ++ticket
    }

    fun updateFastForwardMessage(message: FastForwardMessage) {
        if (indicator is Indicator.FastForward) indicator = Indicator.FastForward(message)
    }

    fun stopFastForward(ticket: Int) {
        if (ticket == this.ticket) indicator = null
    }

    suspend fun showFastForwardStatus(message: FastForwardMessage) = showFor(Indicator.FastForwardStatus(message), SHORT_MILLIS)

    suspend fun showPausedLong() = showFor(Indicator.Paused, LONG_MILLIS)

    suspend fun showResumedLong() = showFor(Indicator.Resumed, LONG_MILLIS)

    private suspend fun showFor(shown: Indicator, millis: Long) {
        indicator = shown
        val mine = ++ticket
        try {
            delay(millis)
        } finally {
            if (mine == ticket) indicator = null
        }
    }

    private companion object {
        const val SHORT_MILLIS = 1_000L
        const val LONG_MILLIS = 1_500L
    }
}

@Composable
fun rememberGestureIndicatorState(): GestureIndicatorState = remember { GestureIndicatorState() }
