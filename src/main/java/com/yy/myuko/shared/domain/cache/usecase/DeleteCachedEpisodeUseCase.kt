package com.yy.myuko.shared.domain.cache.usecase

import com.yy.myuko.business.videodownload.VideoDownloadManager

/** Deletes one cached part (its files and record), e.g. a local file that failed to play. */
class DeleteCachedEpisodeUseCase(private val videoDownloadManager: VideoDownloadManager) {
    suspend operator fun invoke(partId: Long) {
        videoDownloadManager.deletePart(partId)
    }
}
