/*
 * Reports a share on the given platform to WelfareRepository for its reward.
 */
package com.yy.myuko.shared.domain.welfare.usecase

import arrow.core.Either
import com.yy.myuko.shared.domain.welfare.WelfareRepository
import com.yy.myuko.shared.domain.welfare.error.WelfareError
import com.yy.myuko.shared.domain.welfare.model.ReportShareResult

class ReportShareUseCase(
    private val repository: WelfareRepository,
) {
    /**
     * The platform string is forwarded unchanged; the result or WelfareError comes back as is.
     */
    suspend operator fun invoke(platform: String): Either<WelfareError, ReportShareResult> = repository.reportShare(platform)
}
