package com.yy.myuko.feature.videoplayer.ui.gesture

import com.yy.myuko.core.platform.Platform

/**
 * How player gestures work for one kind of pointer: with touch a tap shows or hides the controls
 * and a double tap pauses; with a mouse, hovering shows them, a click pauses and a double click
 * toggles fullscreen.
 */
enum class GestureFamily(
    val clickToToggleController: Boolean,
    val doubleClickToTogglePause: Boolean,
    val hoverToShowController: Boolean,
) {
    TouchFamily(clickToToggleController = true, doubleClickToTogglePause = true, hoverToShowController = false),
    MouseFamily(clickToToggleController = false, doubleClickToTogglePause = false, hoverToShowController = true),
}

/** The gesture family of the platform's main pointer: touch on Android. */
val Platform.mouseFamily: GestureFamily
    get() = when (this) {
        Platform.Android -> GestureFamily.TouchFamily
    }
