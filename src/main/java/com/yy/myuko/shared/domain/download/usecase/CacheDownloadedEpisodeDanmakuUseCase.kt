package com.yy.myuko.shared.domain.download.usecase

import arrow.core.Either
import com.yy.myuko.shared.domain.danmaku.DanmakuRepository
import com.yy.myuko.shared.domain.danmaku.error.DanmakuError
import com.yy.myuko.shared.domain.episode.model.EpisodeKey

/** After a download starts, keeps the episode's danmaku on the device for offline play. */
class CacheDownloadedEpisodeDanmakuUseCase(private val repository: DanmakuRepository) {
    suspend operator fun invoke(key: EpisodeKey): Either<DanmakuError, Unit> = repository.cacheEpisodeSnapshot(key)
}
