/*
 * Diagnostic upload error type and its mapping from DomainError.
 */
package com.yy.myuko.shared.domain.playback.error

import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.business.base.error.GenericError
import com.yy.myuko.business.base.error.toGenericError

/** 播放诊断上报失败。 */
sealed interface PlaybackDiagnosticError {
    /** 服务端拒收（业务错误码）。 */
    data class Rejected(val code: Int, val message: String) : PlaybackDiagnosticError

    /**
     * Any failure other than an HTTP error, reduced to the shared generic error.
     */
    data class Generic(val error: GenericError) : PlaybackDiagnosticError
}

/**
 * Only HTTP network errors become Rejected, keeping their code and description; everything else
 * goes through toGenericError.
 */
fun DomainError.toPlaybackDiagnosticError(): PlaybackDiagnosticError = when (this) {
    is DomainError.Network.Http -> PlaybackDiagnosticError.Rejected(code, description)
    else -> PlaybackDiagnosticError.Generic(toGenericError())
}
