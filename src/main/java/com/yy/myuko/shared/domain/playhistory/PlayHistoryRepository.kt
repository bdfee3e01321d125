/*
 * Read and write contract for play history. Most reads give Right(null) when there is no record,
 * while getLatestPlayHistory folds failure into null.
 */
package com.yy.myuko.shared.domain.playhistory

import arrow.core.Either
import com.yy.myuko.shared.domain.playhistory.error.PlayHistoryError
import com.yy.myuko.shared.domain.playhistory.model.ContinueWatchingItem
import com.yy.myuko.shared.domain.playhistory.model.PlayHistory
import com.yy.myuko.shared.domain.playhistory.model.SavePlayHistoryInput

/** 本地播放历史（当前观看者的）。 */
interface PlayHistoryRepository {
    /** 该视频最近一次的播放记录。 */
    suspend fun getHistoryByVideo(videoId: String): Either<PlayHistoryError, PlayHistory?>

    /** 该视频某线路某集的播放记录。 */
    suspend fun getHistoryByEpisode(
        videoId: String,
        playerCode: String,
        episodeName: String,
    ): Either<PlayHistoryError, PlayHistory?>

    /** 最近一次播放，供首页“继续观看”；没有或读取失败为 null。 */
    suspend fun getLatestPlayHistory(): ContinueWatchingItem?

    suspend fun getContinueWatchingItem(): Either<PlayHistoryError, ContinueWatchingItem?>

    /**
     * Failures come back as PlayHistoryError, for which toPlayHistorySaveError maps a DomainError
     * to SaveFailed.
     */
    suspend fun saveHistory(input: SavePlayHistoryInput): Either<PlayHistoryError, Unit>
}
