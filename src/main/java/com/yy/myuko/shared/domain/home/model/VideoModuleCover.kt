/*
 * Maps a cover key to an orientation: "h" is Horizontal, "v" is Vertical, and anything else is
 * Unknown.
 */
package com.yy.myuko.shared.domain.home.model

enum class VideoModuleCover {
    Horizontal,
    Vertical,
    Unknown;

    companion object {
        fun fromKey(key: String): VideoModuleCover =
            when (key) {
                "h" -> Horizontal
                "v" -> Vertical
                else -> Unknown
            }
    }
}
