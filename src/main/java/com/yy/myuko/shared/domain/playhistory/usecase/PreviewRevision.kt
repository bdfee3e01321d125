/*
 * Holds local play histories together with a tombstone lookup outcome, which is either a
 * play-history error or a set of strings.
 */
package com.yy.myuko.shared.domain.playhistory.usecase

import arrow.core.Either
import com.yy.myuko.shared.domain.playhistory.error.PlayHistoryError
import com.yy.myuko.shared.domain.playhistory.model.PlayHistory

internal data class PreviewRevision(
    val localHistories: List<PlayHistory>,
    val tombstoneResult: Either<PlayHistoryError, Set<String>>,
)
