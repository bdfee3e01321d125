/*
 * Retries a failed download by passing the part id to PaidDownloadRecoveryCoordinator.recover and
 * returning its Either result unchanged.
 */
package com.yy.myuko.shared.domain.download.usecase

import arrow.core.Either
import com.yy.myuko.shared.domain.download.error.DownloadError

class RetryFailedDownloadUseCase(
    private val recoveryCoordinator: PaidDownloadRecoveryCoordinator
) {
    suspend operator fun invoke(partId: Long): Either<DownloadError, Unit> =
        recoveryCoordinator.recover(partId)
}
