/*
 * Single-call contract for sending a diagnostic report.
 */
package com.yy.myuko.shared.domain.playback

import arrow.core.Either
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.shared.domain.playback.model.PlaybackDiagnosticReceipt
import com.yy.myuko.shared.domain.playback.model.PlaybackDiagnosticReport

/** 上报播放诊断事件。 */
interface PlaybackDiagnosticRepository {
    /**
     * Failures come back as DomainError, which toPlaybackDiagnosticError can turn into a
     * diagnostic error.
     */
    suspend fun report(report: PlaybackDiagnosticReport): Either<DomainError, PlaybackDiagnosticReceipt>
}
