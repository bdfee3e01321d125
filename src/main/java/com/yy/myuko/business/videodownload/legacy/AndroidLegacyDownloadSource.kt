package com.yy.myuko.business.videodownload.legacy

import android.content.Context
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the legacy record file files/download/download_info.json ([LegacyDownloadInfo]). An episode
 * counts only when it is marked downloaded and its hls.m3u8 or video.mp4 exists; a video's cover is
 * cover.jpg in files/download/<vid>/ when present. No record file means no legacy downloads.
 */
class AndroidLegacyDownloadSource(private val context: Context) : LegacyDownloadSource {
    override suspend fun readVideos(): List<LegacyVideo> = withContext(Dispatchers.IO) {
        val root = File(context.filesDir, "download")
        val record = File(root, "download_info.json")
        if (!record.isFile) return@withContext emptyList()
        val info = legacyJson.decodeFromString(LegacyDownloadInfo.serializer(), record.readText())
        info.tasks.mapNotNull { task ->
            val parts = task.partTask
                .filter { it.downloaded }
                .sortedBy { it.order }
                .mapNotNull { it.toLegacyPart() }
            if (parts.isEmpty()) return@mapNotNull null
            val cover = File(root, "${task.vid}/cover.jpg").takeIf { it.isFile }?.absolutePath
            LegacyVideo(task.vid, task.videoName, cover, parts)
        }
    }

    private fun LegacyDownloadPart.toLegacyPart(): LegacyPart? {
        val directory = File(dir)
        val kind = when {
            File(directory, "hls.m3u8").isFile -> LegacyKind.Hls
            File(directory, "video.mp4").isFile -> LegacyKind.Mp4
            else -> return null
        }
        val size = if (fileSize > 0) fileSize else directory.walkTopDown().filter { it.isFile }.sumOf { it.length() }
        return LegacyPart(sourceType, partName, kind, directory.absolutePath, tsCount, size)
    }
}
