/*
 * Wraps a downstream collector so that each emitted Either has any DomainError on its left side
 * converted through toPlayHistoryLoadError, while right values pass through unchanged.
 */
package com.yy.myuko.shared.domain.playhistory.usecase

import arrow.core.Either
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.shared.domain.playhistory.error.PlayHistoryError
import com.yy.myuko.shared.domain.playhistory.error.toPlayHistoryLoadError
import kotlinx.coroutines.flow.FlowCollector

internal class TombstoneVideoIdsMapCollector<T>(
    private val downstream: FlowCollector<Either<PlayHistoryError, T>>,
) : FlowCollector<Either<DomainError, T>> {
    override suspend fun emit(value: Either<DomainError, T>) {
        // A Right carries no error, so it is reused as is; each incoming value yields exactly one
        // downstream emit, in the same order.
        val mapped: Either<PlayHistoryError, T> =
            when (value) {
                is Either.Left -> value.mapLeft { error -> error.toPlayHistoryLoadError() }
                is Either.Right -> value
            }
        downstream.emit(mapped)
    }
}
