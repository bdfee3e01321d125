/*
 * Three failure kinds, one per operation, each wrapping a GenericError, plus mappers from
 * DomainError.
 */
package com.yy.myuko.shared.domain.playhistory.error

import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.business.base.error.GenericError
import com.yy.myuko.business.base.error.toGenericError

/** 播放历史读写失败。 */
sealed interface PlayHistoryError {
    /**
     * Taken from the wrapped error, so each case shows the same text the generic error carries.
     */
    val message: String

    data class LoadFailed(val error: GenericError) : PlayHistoryError {
        override val message: String get() = error.message
    }

    data class SaveFailed(val error: GenericError) : PlayHistoryError {
        override val message: String get() = error.message
    }

    data class DeleteFailed(val error: GenericError) : PlayHistoryError {
        override val message: String get() = error.message
    }
}

/**
 * Any DomainError becomes LoadFailed whatever its kind; the save and delete mappers below do the
 * same for their cases.
 */
fun DomainError.toPlayHistoryLoadError(): PlayHistoryError = PlayHistoryError.LoadFailed(toGenericError())

fun DomainError.toPlayHistorySaveError(): PlayHistoryError = PlayHistoryError.SaveFailed(toGenericError())

fun DomainError.toPlayHistoryDeleteError(): PlayHistoryError = PlayHistoryError.DeleteFailed(toGenericError())
