/*
 * Maps a video module's source key to an enum value, falling back to Unknown for unrecognized
 * keys.
 */
package com.yy.myuko.shared.domain.home.model

enum class VideoModuleSource {
    Hot,
    Guess,
    New,
    Update,
    Library,
    Manual,
    Unknown;

    companion object {
        /**
         * Matching is exact: "lib" gives Library, while "library" or "Hot" gives Unknown.
         */
        fun fromKey(key: String): VideoModuleSource =
            when (key) {
                "hot" -> Hot
                "guess" -> Guess
                "new" -> New
                "update" -> Update
                "lib" -> Library
                "manual" -> Manual
                else -> Unknown
            }
    }
}
