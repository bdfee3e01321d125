/*
 * Calls releaseAll on the view model's player pool and suspends until it returns.
 */
package com.yy.myuko.shared.presentation.screen.episode

/**
 * 释放播放器池。
 */
internal object ReleasePlayerPool {

    suspend operator fun invoke(viewModel: EpisodeViewModel) {
        viewModel.playerPool.releaseAll()
    }
}
