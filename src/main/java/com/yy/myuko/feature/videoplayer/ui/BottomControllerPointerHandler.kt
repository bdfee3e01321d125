package com.yy.myuko.feature.videoplayer.ui

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Keeps the bottom controller visible while a gesture is in progress.
 *
 * An always-on request is made when every pointer of the first event is pressed,
 * and cancelled once no pointer is pressed any more.
 */
internal class BottomControllerPointerHandler(
    private val alwaysOnRequester: AlwaysOnRequester,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        awaitEachGesture {
            // A first event with any unpressed pointer makes no request, yet cancelRequest still
            // runs when the gesture ends.
            awaitPointerEvent().changes.takeIf { changes -> changes.all { it.pressed } }?.let {
                alwaysOnRequester.request()
            }
            while (true) {
                val event = awaitPointerEvent()
                // all() on an empty change list is true, so such an event also ends the gesture.
                if (event.changes.all { !it.pressed }) {
                    alwaysOnRequester.cancelRequest()
                    break
                }
            }
        }
    }
}
