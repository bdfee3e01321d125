package com.yy.myuko.shared.presentation.screen.download

/** What tapping a caching episode does. */
enum class CachingEpisodeInteraction {
    PAUSE,
    RESUME,
    RETRY,
    PLAY,
}
