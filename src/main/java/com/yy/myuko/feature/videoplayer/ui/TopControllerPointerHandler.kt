package com.yy.myuko.feature.videoplayer.ui

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Pointer handler that does nothing and consumes no
 * [androidx.compose.ui.input.pointer.PointerEvent].
 */
internal object TopControllerPointerHandler : PointerInputEventHandler {
    /**
     * Returns at once and awaits nothing, so every event stays unconsumed.
     */
    override suspend fun PointerInputScope.invoke() = Unit
}
