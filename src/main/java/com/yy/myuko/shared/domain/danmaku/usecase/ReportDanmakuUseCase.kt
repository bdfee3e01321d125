/*
 * Forwards a danmaku report to DanmakuRepository without checks and returns a ContentReportResult
 * on success.
 */
package com.yy.myuko.shared.domain.danmaku.usecase

import arrow.core.Either
import com.yy.myuko.shared.domain.danmaku.DanmakuRepository
import com.yy.myuko.shared.domain.danmaku.error.DanmakuError
import com.yy.myuko.shared.domain.report.ContentReportResult

/** Reports a danmaku, optionally blocking its author as well. */
class ReportDanmakuUseCase(private val repository: DanmakuRepository) {
    /**
     * reasonType and detail pass to the repository untouched. Unlike comment reports, the reason
     * here is an Int.
     */
    suspend operator fun invoke(
        danmakuId: String,
        reasonType: Int,
        detail: String,
        blockUser: Boolean,
    ): Either<DanmakuError, ContentReportResult> = repository.report(danmakuId, reasonType, detail, blockUser)
}
