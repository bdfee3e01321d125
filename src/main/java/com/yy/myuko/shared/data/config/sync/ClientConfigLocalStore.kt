/*
 * update accepts a suspending transform from LocalConfigSnapshot to LocalWriteDecision and returns
 * Either a DomainError or Unit.
 */
package com.yy.myuko.shared.data.config.sync

import arrow.core.Either
import com.yy.myuko.business.base.error.DomainError

interface ClientConfigLocalStore {
    suspend fun update(transform: suspend (LocalConfigSnapshot) -> LocalWriteDecision): Either<DomainError, Unit>
}
