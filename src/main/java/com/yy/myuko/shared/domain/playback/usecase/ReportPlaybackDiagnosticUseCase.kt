/*
 * Forwards a playback diagnostic report to the repository and converts any repository error into a
 * PlaybackDiagnosticError.
 */
package com.yy.myuko.shared.domain.playback.usecase

import arrow.core.Either

import com.yy.myuko.shared.domain.playback.PlaybackDiagnosticRepository
import com.yy.myuko.shared.domain.playback.error.PlaybackDiagnosticError
import com.yy.myuko.shared.domain.playback.error.toPlaybackDiagnosticError
import com.yy.myuko.shared.domain.playback.model.PlaybackDiagnosticReceipt
import com.yy.myuko.shared.domain.playback.model.PlaybackDiagnosticReport

class ReportPlaybackDiagnosticUseCase(
    private val repository: PlaybackDiagnosticRepository,
) {
    suspend operator fun invoke(
        report: PlaybackDiagnosticReport,
    ): Either<PlaybackDiagnosticError, PlaybackDiagnosticReceipt> {
        // mapLeft rewrites only the failure side, so a successful receipt passes through
        // unchanged.
        return repository.report(report).mapLeft { it.toPlaybackDiagnosticError() }
    }
}
