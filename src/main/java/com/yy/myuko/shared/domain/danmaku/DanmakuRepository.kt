package com.yy.myuko.shared.domain.danmaku

import arrow.core.Either
import com.yy.myuko.shared.domain.danmaku.error.DanmakuError
import com.yy.myuko.shared.domain.danmaku.model.Danmaku
import com.yy.myuko.shared.domain.danmaku.model.DanmakuConfig
import com.yy.myuko.shared.domain.danmaku.model.DanmakuConfigMutation
import com.yy.myuko.shared.domain.danmaku.model.SendDanmakuInput
import com.yy.myuko.shared.domain.episode.model.EpisodeKey
import com.yy.myuko.shared.domain.report.ContentReportResult
import kotlinx.coroutines.flow.Flow

/** Danmaku of an episode on the server, its offline snapshot and the local danmaku settings. */
interface DanmakuRepository {
    /** The episode's danmaku, optionally only those between [startMs] and [endMs]. */
    suspend fun getDanmakuList(episodeKey: EpisodeKey, startMs: Long?, endMs: Long?): Result<List<Danmaku>>

    /** Sends a danmaku and returns its id. */
    suspend fun send(input: SendDanmakuInput): Either<DanmakuError, String>

    suspend fun delete(danmakuId: String): Either<DanmakuError, Unit>

    suspend fun like(danmakuId: String): Either<DanmakuError, Unit>

    suspend fun report(
        danmakuId: String,
        reasonType: Int,
        detail: String,
        blockUser: Boolean,
    ): Either<DanmakuError, ContentReportResult>

    /** Keeps the episode's danmaku on the device, for playing a downloaded episode offline. */
    suspend fun cacheEpisodeSnapshot(episodeKey: EpisodeKey): Either<DanmakuError, Unit>

    /** Drops [authorId]'s danmaku from every episode kept on the device. */
    suspend fun removeCachedByAuthor(authorId: String): Either<DanmakuError, Unit>

    fun observeConfig(): Flow<DanmakuConfig>

    suspend fun updateConfig(mutation: DanmakuConfigMutation): Either<DanmakuError, Unit>

    suspend fun syncConfig(): Either<DanmakuError, Unit>
}
