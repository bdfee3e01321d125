package com.yy.myuko.shared.presentation.screen.episode

/** 暂停其他播放器实例，只保留当前 (name, num) 的播放器。 */
internal suspend fun EpisodeViewModel.pauseOtherPlayers(name: String, num: Int) {
    // 仅暂停非当前集实例。
    playerPool.pauseAllExcept(EpisodeViewModel.episodeTag(name, num))
}
