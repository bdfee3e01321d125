package com.yy.myuko.shared.presentation.screen.episode

enum class ScreenMode {
    NarrowNormal,   // compact width, not full-screen
    NarrowFull,     // compact width, full-screen
    WideNormal,     // wide width, not full-screen
    WideFull,       // wide width, full-screen
    ;

    /**
     * isFull and isWide invert composeMode, so composeMode(isWide, isFull) returns this same mode.
     */
    val isFull: Boolean get() = this == NarrowFull || this == WideFull
    val isWide: Boolean get() = this == WideNormal || this == WideFull

    /** Change the width dimension; ignored when full-screen. */
    fun changeViewportRatio(wide: Boolean): ScreenMode =
        if (isFull) this else composeMode(wide, isFull = false)

    /** Change the full-screen dimension. */
    fun changeFull(isFull: Boolean): ScreenMode = composeMode(isWide, isFull)

    companion object {
        // Every flag pair maps to exactly one mode; for example, wide=false and isFull=true gives
        // NarrowFull.
        fun composeMode(wide: Boolean, isFull: Boolean): ScreenMode = when {
            wide && isFull -> WideFull
            wide -> WideNormal
            isFull -> NarrowFull
            else -> NarrowNormal
        }
    }
}
