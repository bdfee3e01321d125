/*
 * Drives a long-press fast-forward gesture for a video player. A press either speeds playback up
 * at once or, when fast-forward is already locked, offers to restore normal speed. Dragging past a
 * threshold arms that pending action, and releasing commits it or reverts it. Calls go
 * onLongPressStart, then any number of onLongPressDrag, then onLongPressEnd: pendingAction and
 * actionReady carry state between these calls, and fastForwardLocked persists across gestures.
 */
package com.yy.myuko.feature.videoplayer.ui.gesture

import androidx.compose.runtime.Stable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.tallator.mediamp.features.PlaybackSpeed

@Stable
class PlayerFastSkipState(
    private val playbackSpeed: PlaybackSpeed,
    private val gestureIndicatorState: GestureIndicatorState,
    private val scopeProvider: () -> CoroutineScope,
    private val fastForwardSpeed: Float,
    private val onSpeedChangedProvider: () -> ((Float) -> Unit)?,
) {
    private enum class FastForwardAction {
        None,
        Lock,
        Restore,
    }

    /**
     * Captured at press start so that a Lock gesture released before arming can return to this
     * speed.
     */
    private var originalSpeed: Float = playbackSpeed.value
    private var fastForwardLocked: Boolean = false
    /**
     * Returned by startFastForward and passed to stopFastForward so the matching indicator is
     * stopped.
     */
    private var indicatorTicket: Int = 0
    private var pendingAction: FastForwardAction = FastForwardAction.None
    private var actionReady: Boolean = false

    fun onLongPressStart(direction: SkipDirection) {
        if (direction == SkipDirection.BACKWARD) {
            throw IllegalStateException("Backward skipping is not supported")
        }
        originalSpeed = playbackSpeed.value
        actionReady = false
        // When already locked, the press offers Restore instead of speeding up again; the None
        // branch below only satisfies exhaustiveness, since pendingAction was just set.
        pendingAction = if (fastForwardLocked) FastForwardAction.Restore else FastForwardAction.Lock
        indicatorTicket = gestureIndicatorState.startFastForward(
            when (pendingAction) {
                FastForwardAction.Lock -> GestureIndicatorState.FastForwardMessage.SlideUpToLock
                FastForwardAction.Restore -> GestureIndicatorState.FastForwardMessage.SlideDownToRestore
                FastForwardAction.None -> GestureIndicatorState.FastForwardMessage.SlideUpToLock
            },
        )
        // Only Lock speeds up immediately; Restore keeps the locked speed until release.
        if (pendingAction == FastForwardAction.Lock) {
            changeSpeed(fastForwardSpeed)
        }
    }

    fun onLongPressEnd() {
        // State is copied and reset before acting, so a second end call without a new start
        // changes no speed.
        val action = pendingAction
        val ready = actionReady
        pendingAction = FastForwardAction.None
        actionReady = false
        gestureIndicatorState.stopFastForward(indicatorTicket)

        when (action) {
            FastForwardAction.Lock -> {
                if (ready) {
                    lockFastForward()
                } else {
                    changeSpeed(originalSpeed)
                }
            }

            FastForwardAction.Restore -> {
                if (ready) {
                    restoreNormalSpeed()
                }
            }

            FastForwardAction.None -> Unit
        }
    }

    fun onLongPressDrag(
        deltaX: Float,
        actionDistancePx: Float,
    ) {
        val action = pendingAction
        if (action == FastForwardAction.None) return
        // The action becomes ready once the drag passes the threshold in the action's direction.
        val trigger = (actionDistancePx * 2f).coerceAtLeast(1f)
        val nextReady =
            when (action) {
                FastForwardAction.Lock -> deltaX <= -trigger
                FastForwardAction.Restore -> deltaX >= trigger
                FastForwardAction.None -> false
            }
        // The message is updated only when readiness flips, not on every drag event.
        if (nextReady == actionReady) return
        actionReady = nextReady

        gestureIndicatorState.updateFastForwardMessage(
            when (action) {
                FastForwardAction.Lock ->
                    if (nextReady) {
                        GestureIndicatorState.FastForwardMessage.ReleaseToLock
                    } else {
                        GestureIndicatorState.FastForwardMessage.SlideUpToLock
                    }

                FastForwardAction.Restore ->
                    if (nextReady) {
                        GestureIndicatorState.FastForwardMessage.ReleaseToRestore
                    } else {
                        GestureIndicatorState.FastForwardMessage.SlideDownToRestore
                    }

                // This return leaves the whole method without updating, though the early return
                // above already excludes None.
                FastForwardAction.None -> return
            },
        )
    }

    private fun lockFastForward() {
        fastForwardLocked = true
        changeSpeed(fastForwardSpeed)
        // The status message runs in a coroutine from scopeProvider, so this method returns
        // without waiting for it.
        scopeProvider().launch {
            gestureIndicatorState.showFastForwardStatus(GestureIndicatorState.FastForwardMessage.Locked)
        }
    }

    private fun restoreNormalSpeed() {
        fastForwardLocked = false
        // Restore always sets 1x rather than originalSpeed.
        changeSpeed(1f)
        scopeProvider().launch {
            gestureIndicatorState.showFastForwardStatus(GestureIndicatorState.FastForwardMessage.Restored)
        }
    }

    private fun changeSpeed(speed: Float) {
        // A non-null callback takes the speed instead of playbackSpeed, which is then left
        // untouched.
        val onSpeedChanged = onSpeedChangedProvider()
        if (onSpeedChanged != null) {
            onSpeedChanged(speed)
        } else {
            playbackSpeed.set(speed)
        }
    }

    /**
     * Only drops the flag; the current speed is left unchanged.
     */
    fun clearLock() {
        fastForwardLocked = false
    }

    companion object
}
