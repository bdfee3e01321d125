/*
 * Gives DAOs one wrapper that runs a storage block and returns its value as Right or its exception
 * as a Persistence Left.
 */
package com.yy.myuko.shared.data.core

import arrow.core.Either
import com.yy.myuko.business.base.error.DomainError
import kotlin.coroutines.cancellation.CancellationException

/**
 * 本地存储访问基类：执行 [block]，把非取消异常收束为 [DomainError.Persistence]。
 */
interface BaseDao {
    suspend fun <T> safeDbCall(block: suspend () -> T): Either<DomainError, T> =
        try {
            Either.Right(block())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Either.Left(DomainError.Persistence(e))
        }
}
