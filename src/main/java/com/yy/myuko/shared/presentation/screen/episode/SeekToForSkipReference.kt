package com.yy.myuko.shared.presentation.screen.episode

/**
 * 对 EpisodeViewModel.seekToForSkip 的函数引用,等价于
 * `suspend (String, Long, Long) -> Boolean` 字面量。
 */
internal class SeekToForSkipReference(
    private val receiver: EpisodeViewModel,
) {
    /**
     * Forwards all three arguments unchanged and returns seekToForSkip's own Boolean.
     */
    suspend operator fun invoke(
        sessionKey: String,
        seekTo: Long,
        skipToMs: Long,
    ): Boolean = receiver.seekToForSkip(sessionKey, seekTo, skipToMs)
}
