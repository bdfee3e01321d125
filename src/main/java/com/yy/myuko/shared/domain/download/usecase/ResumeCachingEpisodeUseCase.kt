/*
 * Resumes caching of one episode by passing its id to VideoDownloadManager.resume; nothing is
 * returned.
 */
package com.yy.myuko.shared.domain.download.usecase

import com.yy.myuko.business.videodownload.VideoDownloadManager

class ResumeCachingEpisodeUseCase(private val videoDownloadManager: VideoDownloadManager) {
    suspend operator fun invoke(episodeId: Long) {
        videoDownloadManager.resume(episodeId)
    }
}
