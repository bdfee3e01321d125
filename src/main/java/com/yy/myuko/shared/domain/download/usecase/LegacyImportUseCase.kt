/*
 * Imports the earlier downloader's videos in one pass. It asks the backend to map their ids, then
 * for each video writes one task and one completed part per episode through the dao. It then
 * writes the video's detail and episode names into the media library. The appSettings flag gates
 * the whole run: the flag is set at the end, or when there was nothing to read, so an early return
 * from a failed mapping leaves the next call to try again.
 */
package com.yy.myuko.shared.domain.download.usecase

import com.yy.myuko.business.videodownload.legacy.LegacyDownloadSource
import com.yy.myuko.business.videodownload.legacy.LegacyKind
import com.yy.myuko.business.videodownload.persistence.VideoDownloadDao
import com.yy.myuko.business.videodownload.persistence.VideoPartEntity
import com.yy.myuko.business.videodownload.persistence.VideoTaskEntity
import com.yy.myuko.shared.data.app.local.AppSettings
import com.yy.myuko.shared.domain.download.DownloadRepository
import com.yy.myuko.shared.domain.download.model.LegacyIdMapping
import com.yy.myuko.shared.domain.media.model.EpisodeSnapshot
import com.yy.myuko.shared.domain.media.model.MediaDetailSnapshot
import com.yy.myuko.shared.domain.media.model.MediaSnapshotSource
import com.yy.myuko.shared.domain.media.repository.MediaLibraryRepository
import kotlin.time.Clock

/**
 * Imports, once, the videos the earlier downloader left on the device: each gets a task under its
 * current id (the backend maps the old ids; an unmapped one stays local-only under its old id),
 * its finished episodes become completed parts played from their own directories, and the media
 * library learns its title and episode names. A failed id mapping leaves the import for the next
 * boot.
 */
class LegacyImportUseCase(
    private val source: LegacyDownloadSource,
    private val dao: VideoDownloadDao,
    private val appSettings: AppSettings,
    private val mappingRepo: DownloadRepository,
    private val libraryRepository: MediaLibraryRepository,
) {
    suspend operator fun invoke() {
        // Once the flag is set, later calls read nothing and write nothing.
        if (appSettings.legacyDownloadsImported) return
        val videos = source.readVideos()
        // With no legacy videos the mapping call is skipped, and the flag below is still set, so
        // an empty source counts as imported.
        if (videos.isNotEmpty()) {
            // getOrNull turns a failed mapping into null. The return then happens before any write
            // and before the flag is set, so the whole import runs again on a later call.
            val mapping = mappingRepo.mapLegacyVideoIds(videos.map { it.vid }).getOrNull() ?: return
            // One timestamp is shared by every task and part written in this run.
            val now = Clock.System.now().toEpochMilliseconds()
            videos.forEach { video ->
                val mapped = mapping[video.vid] as? LegacyIdMapping.Mapped
                // A video the mapping does not report as Mapped keeps its old id and is written
                // with localOnly true.
                val vid = mapped?.newId ?: video.vid
                // The old id is passed alongside the new task and kept in legacyVid.
                // totalSizeBytes sums the parts: parts of 100 and 250 bytes give 350.
                dao.replaceLegacyTask(
                    video.vid,
                    VideoTaskEntity(
                        vid = vid,
                        coverUrl = "",
                        coverLocalPath = video.coverLocalPath,
                        createdAt = now,
                        lastAccessedAt = now,
                        totalSizeBytes = video.parts.sumOf { it.sizeBytes },
                        legacyVid = video.vid,
                        localOnly = mapped == null,
                    ),
                )
                // Every part is written as finished: progress 1, downloaded bytes equal to total,
                // and the HLS segment index equal to the count. episodeNum is the 1-based list
                // position, so the third part becomes episode 3.
                video.parts.forEachIndexed { index, part ->
                    dao.insertPartIgnore(
                        VideoPartEntity(
                            vid = vid,
                            playerCode = part.sourceType,
                            sourceUrl = "",
                            localPath = part.dir,
                            protocolType = if (part.kind == LegacyKind.Hls) "legacy-hls" else "legacy-mp4",
                            mediaFileExt = null,
                            status = "COMPLETED",
                            progress = 1f,
                            downloadedBytes = part.sizeBytes,
                            totalBytes = part.sizeBytes,
                            hlsSegmentIndex = part.hlsSegmentCount,
                            hlsSegmentCount = part.hlsSegmentCount,
                            retryCount = 0,
                            errorMessage = null,
                            updatedAt = now,
                            quality = "",
                            episodeNum = index + 1,
                            headersJson = null,
                        ),
                    )
                }
                // The detail row uses the mapped or kept id, an empty cover URL, and the number of
                // parts as the episode total.
                libraryRepository.upsertVideoDetail(
                    MediaDetailSnapshot(vid, video.videoName, "", video.parts.size),
                    MediaSnapshotSource.LEGACY_IMPORT,
                )
                // Parts are grouped by sourceType, used as the player code, but keep their
                // position in the whole list, so names line up with the parts' episodeNum. With
                // parts A(x), B(y) and C(x), player x gets episodes 1 and 3 and player y gets 2.
                video.parts.withIndex().groupBy { it.value.sourceType }.forEach { (playerCode, parts) ->
                    libraryRepository.upsertEpisodes(
                        vid,
                        playerCode,
                        parts.map { EpisodeSnapshot(it.index + 1, it.value.partName) },
                        refreshStatus = false,
                    )
                }
            }
        }
        // Reached only when the source was empty or the mapping succeeded; the Either results of
        // the library upserts above do not stop it.
        appSettings.legacyDownloadsImported = true
    }
}
