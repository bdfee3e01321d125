package com.yy.myuko.shared.domain.danmaku.usecase

import com.yy.myuko.shared.domain.danmaku.DanmakuRepository
import com.yy.myuko.shared.domain.danmaku.model.Danmaku
import com.yy.myuko.shared.domain.episode.model.EpisodeKey

/** An episode's danmaku; with a window, only those inside it (segmented loading). */
class GetDanmakuListUseCase(private val repository: DanmakuRepository) {
    suspend operator fun invoke(episodeKey: EpisodeKey, startMs: Long? = null, endMs: Long? = null): Result<List<Danmaku>> =
        repository.getDanmakuList(episodeKey, startMs, endMs)
}
