/*
 * Fetches the download cache list from DownloadRepository and returns its DownloadError unchanged
 * on failure.
 */
package com.yy.myuko.shared.domain.download.usecase

import arrow.core.Either
import com.yy.myuko.shared.domain.download.DownloadRepository
import com.yy.myuko.shared.domain.download.error.DownloadError
import com.yy.myuko.shared.domain.download.model.CacheListData

class GetCacheListUseCase(private val downloadRepository: DownloadRepository) {
    suspend operator fun invoke(): Either<DownloadError, CacheListData> = downloadRepository.getCacheList()
}
