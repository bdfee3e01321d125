package com.yy.myuko.shared.domain.cache.usecase

import com.yy.myuko.business.videodownload.VideoDownloadManager

/** Deletes downloaded or downloading parts, files and records alike. */
class DeleteDownloadedEpisodesUseCase(private val videoDownloadManager: VideoDownloadManager) {
    suspend operator fun invoke(partIds: Set<Long>) {
        partIds.forEach { videoDownloadManager.deletePart(it) }
    }
}
