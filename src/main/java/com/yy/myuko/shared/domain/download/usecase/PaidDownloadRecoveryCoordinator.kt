package com.yy.myuko.shared.domain.download.usecase

import arrow.core.Either
import arrow.core.raise.either
import arrow.core.raise.ensureNotNull
import com.yy.myuko.business.videodownload.VideoDownloadManager
import com.yy.myuko.business.videodownload.persistence.VideoDownloadDao
import com.yy.myuko.business.videodownload.source.ResolvedSource
import com.yy.myuko.shared.domain.download.DownloadRepository
import com.yy.myuko.shared.domain.download.error.DownloadError
import com.yy.myuko.shared.domain.playback.model.VideoQuality
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Brings a failed download back: the part's episode is resolved again through the backend (which
 * re-checks the login and quota), and the engine resumes the part from the fresh source. The work
 * runs in the application [scope], so leaving the screen does not cancel it.
 */
class PaidDownloadRecoveryCoordinator(
    private val downloadRepository: DownloadRepository,
    private val dao: VideoDownloadDao,
    private val downloadManager: VideoDownloadManager,
    private val scope: CoroutineScope,
) {
    suspend fun recover(partId: Long): Either<DownloadError, Unit> =
        scope.async {
            either {
                val part = ensureNotNull(dao.getPart(partId)) { DownloadError.SourceUnavailable }
                val resolved = downloadRepository
                    .resolveDownload(part.vid, part.playerCode, part.episodeNum, VideoQuality(part.quality))
                    .bind()
                Either.catch {
                    downloadManager.refreshSourceAndResume(partId, ResolvedSource(resolved.downloadUrl, resolved.headers))
                }.mapLeft { DownloadError.RetryFailed }.bind()
            }
        }.await()
}
