/*
 * Asks DownloadRepository for the current download quota and returns any DownloadError as it is.
 */
package com.yy.myuko.shared.domain.download.usecase

import arrow.core.Either
import com.yy.myuko.shared.domain.download.DownloadRepository
import com.yy.myuko.shared.domain.download.error.DownloadError
import com.yy.myuko.shared.domain.download.model.DownloadQuota

class GetDownloadQuotaUseCase(private val downloadRepository: DownloadRepository) {
    suspend operator fun invoke(): Either<DownloadError, DownloadQuota> = downloadRepository.getDownloadQuota()
}
