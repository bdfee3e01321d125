/*
 * On the running stage, copies pending media snapshots from the download DAO into the media
 * library on an IO scope. For each task it writes the video detail, then the play sources, then
 * the episodes of each source. The hand-over tables are cleared only when no write failed. Thrown
 * errors are caught by Either.catch and logged, and stopping cancels the scope held in the field.
 */
package com.yy.myuko.application.cache

import arrow.core.Either
import com.yy.myuko.business.videodownload.persistence.VideoDownloadDao
import com.yy.myuko.component.koin.KoinBootContext
import com.yy.myuko.component.koin.KoinLifecycleExtender
import com.yy.myuko.core.platform.logger
import com.yy.myuko.shared.domain.media.model.EpisodeSnapshot
import com.yy.myuko.shared.domain.media.model.MediaDetailSnapshot
import com.yy.myuko.shared.domain.media.model.MediaSnapshotSource
import com.yy.myuko.shared.domain.media.model.PlaySourceSnapshot
import com.yy.myuko.shared.domain.media.repository.MediaLibraryRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 启动时在后台协程中把下载库里待交接的媒体快照（视频名、线路与分集名）写入媒体库，
 * 全部写入后清空待交接表；任一步失败只记警告日志，留待下次启动。
 */
class MediaLibraryMaintenanceExtender : KoinLifecycleExtender {
    private var scope: CoroutineScope? = null

    override fun doRunning(context: KoinBootContext) {
        // The scope is stored so that doStopping can cancel an import still running.
        val s = CoroutineScope(SupervisorJob() + Dispatchers.IO).also { scope = it }
        s.launch {
            Either.catch {
                // Lookups happen inside Either.catch, so a missing binding is logged instead of
                // thrown into boot.
                val dao = context.koin.get<VideoDownloadDao>()
                val library = context.koin.get<MediaLibraryRepository>()
                val tasks = dao.listMediaSnapshotExportTasks()
                // Parts are grouped by vid once; a task with no parts gets an empty list and
                // writes a detail with zero episodes.
                val parts = dao.listMediaSnapshotExportParts().groupBy { it.vid }
                if (tasks.isEmpty() && parts.isEmpty()) return@catch
                // any stops at the first task whose writes fail, so later tasks are skipped this
                // boot and all rows stay for the next.
                val failed = tasks.any { task ->
                    val taskParts = parts[task.vid].orEmpty()
                    // The episode count is the number of distinct episode numbers across all
                    // sources, e.g. rows (1,A),(1,B),(2,A) give 2.
                    val detail = MediaDetailSnapshot(task.vid, task.videoName, "", taskParts.distinctBy { it.episodeNum }.size)
                    // One play source per distinct playerCode, named by the first row seen for
                    // that code.
                    val sources = taskParts.distinctBy { it.playerCode }.map { PlaySourceSnapshot(it.playerCode, it.playerName) }
                    // || short-circuits, so a failed detail write skips this task's sources and
                    // episodes.
                    library.upsertVideoDetail(detail, MediaSnapshotSource.LEGACY_IMPORT).isLeft() ||
                        library.upsertPlaySources(task.vid, sources, refreshStatus = false).isLeft() ||
                        taskParts.groupBy { it.playerCode }.any { (playerCode, episodes) ->
                            library.upsertEpisodes(
                                task.vid,
                                playerCode,
                                episodes.map { EpisodeSnapshot(it.episodeNum, it.episodeName) },
                                refreshStatus = false,
                            ).isLeft()
                        }
                }
                // With no tasks but leftover parts, failed is false and the tables are still
                // cleared.
                if (failed) log.w { "MediaLibraryMaintenance: hand-over incomplete, kept for next boot" } else dao.clearMediaSnapshotExport()
            }.onLeft { log.w(it) { "MediaLibraryMaintenance failed: ${it.message}" } }
        }
    }

    override fun doStopping(context: KoinBootContext) {
        scope?.cancel()
        scope = null
    }

    private companion object {
        val log = logger("MediaLibraryMaintenance")
    }
}
