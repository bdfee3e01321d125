/*
 * Starts downloading one episode after a chain of steps that stops at the first failure. invoke
 * loads the video detail with its players, resolves the download URL, size and headers, checks
 * free space, writes detail, play-source and episode snapshots to the media library, and only then
 * hands a config to the download manager. Failures come back as a DownloadError on the left.
 */
package com.yy.myuko.shared.domain.download.usecase

import arrow.core.Either
import arrow.core.raise.either
import com.yy.myuko.business.videodownload.VideoDownloadConfig
import com.yy.myuko.business.videodownload.VideoDownloadManager
import com.yy.myuko.core.platform.thisLogger
import com.yy.myuko.feature.storagemanager.SpaceCheckResult
import com.yy.myuko.feature.storagemanager.StorageManager
import com.yy.myuko.shared.domain.download.DownloadRepository
import com.yy.myuko.shared.domain.download.error.DownloadError
import com.yy.myuko.shared.domain.download.error.toDownloadError
import com.yy.myuko.shared.domain.media.mapper.toMediaDetailSnapshot
import com.yy.myuko.shared.domain.media.mapper.toPlaySourceSnapshots
import com.yy.myuko.shared.domain.media.model.EpisodeSnapshot
import com.yy.myuko.shared.domain.media.model.MediaSnapshotSource
import com.yy.myuko.shared.domain.media.repository.MediaLibraryRepository
import com.yy.myuko.shared.domain.playback.model.VideoQuality
import com.yy.myuko.shared.domain.video.VideoRepository
import com.yy.myuko.shared.domain.video.model.VideoDetailWithPlayers

class StartEpisodeDownloadUseCase(
    private val downloadRepo: DownloadRepository,
    private val videoRepository: VideoRepository,
    private val videoDownloadManager: VideoDownloadManager,
    private val storageManager: StorageManager,
    private val mediaLibraryRepository: MediaLibraryRepository,
) {
    private val log = thisLogger()

    /**
     * 写穿媒体库快照（详情、播放源、分集），失败只记录警告，不中断下载。
     */
    private suspend fun writeMediaSnapshots(
        vid: Long,
        players: VideoDetailWithPlayers,
        playerCode: String,
        episodeNum: Int,
        episodeName: String,
    ) {
        mediaLibraryRepository
            .upsertVideoDetail(players.toMediaDetailSnapshot(vid), MediaSnapshotSource.DETAIL)
            .onLeft {
                log.w { "下载写穿 video_detail 失败 vid=$vid: $it" }
            }

        mediaLibraryRepository
            .upsertPlaySources(vid, players.toPlaySourceSnapshots(), refreshStatus = true)
            .onLeft {
                log.w { "下载写穿 video_play_source 失败 vid=$vid: $it" }
            }

        // Only the episode being downloaded is upserted, as a one-element list under the given
        // player code.
        mediaLibraryRepository
            .upsertEpisodes(vid, playerCode, listOf(EpisodeSnapshot(episodeNum, episodeName)), refreshStatus = true)
            .onLeft {
                log.w { "下载写穿 video_episode 失败 vid=$vid ep=$episodeNum: $it" }
            }
    }

    /**
     * Each bind or raise ends the either block at once, so later steps never run after a failure.
     * Success means the download was handed to the manager.
     */
    suspend operator fun invoke(
        vid: Long,
        playerCode: String,
        playerName: String,
        episodeNum: Int,
        episodeName: String,
        quality: VideoQuality,
    ): Either<DownloadError, Unit> = either {
        // The repository takes the id as a string. Its error is mapped to a DownloadError, so a
        // failed lookup stops the call before anything is resolved.
        val players = videoRepository
            .getVideoDetailWithPlayers(vid.toString())
            .mapLeft { it.toDownloadError() }
            .bind()
        // The estimated size may be null. In that case the space check below is skipped.
        val result = downloadRepo.resolveDownload(vid, playerCode, episodeNum, quality).bind()

        // 空间预检
        result.estimatedSize?.let { sizeBytes ->
            when (val check = storageManager.checkSpace(sizeBytes.toLong())) {
                SpaceCheckResult.Sufficient.INSTANCE -> Unit
                is SpaceCheckResult.Insufficient -> {
                    // Raising here returns before snapshots are written or the download is added,
                    // so the media library stays unchanged.
                    raise(DownloadError.StorageInsufficient(check.required, check.available))
                }
            }
        }

        // 写穿媒体库快照
        writeMediaSnapshots(vid, players, playerCode, episodeNum, episodeName)

        // 启动下载
        val config = VideoDownloadConfig(
            vid = vid,
            coverUrl = players.coverUrl,
            playerCode = playerCode,
            episodeNum = episodeNum,
            quality = quality.code,
            downloadUrl = result.downloadUrl,
            estimatedFileSizeBytes = result.estimatedSize,
            headers = result.headers,
        )
        // Snapshots are already written by now and stay if this fails. A thrown exception becomes
        // StartDownloadFailed, with fixed text when its message is null.
        Either.catch {
            videoDownloadManager.addDownload(config)
        }.mapLeft { addErr ->
            DownloadError.StartDownloadFailed(addErr.message ?: "addDownload failed")
        }.bind()
    }
}
