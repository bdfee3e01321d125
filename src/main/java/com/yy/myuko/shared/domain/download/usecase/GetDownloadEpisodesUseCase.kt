/*
 * Fetches the episodes of a video that can be downloaded from DownloadRepository, passing both
 * arguments through unchanged and adding no error mapping.
 */
package com.yy.myuko.shared.domain.download.usecase

import arrow.core.Either
import com.yy.myuko.shared.domain.download.DownloadRepository
import com.yy.myuko.shared.domain.download.error.DownloadError
import com.yy.myuko.shared.domain.download.model.DownloadEpisodesResult

class GetDownloadEpisodesUseCase(private val downloadRepository: DownloadRepository) {
    /** [playerCode] null asks for the server's default source. */
    suspend operator fun invoke(videoId: Long, playerCode: String?): Either<DownloadError, DownloadEpisodesResult> =
        downloadRepository.getDownloadEpisodes(videoId, playerCode)
}
