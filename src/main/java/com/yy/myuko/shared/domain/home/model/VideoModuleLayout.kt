/*
 * Maps a layout key to an enum value by exact, case-sensitive match; empty or unrecognized keys
 * fall back to Unknown.
 */
package com.yy.myuko.shared.domain.home.model

enum class VideoModuleLayout {
    Strip,
    Grid,
    Waterfall,
    Unknown;

    companion object {
        fun fromKey(key: String): VideoModuleLayout =
            when (key) {
                "strip" -> Strip
                "grid" -> Grid
                "waterfall" -> Waterfall
                else -> Unknown
            }
    }
}
