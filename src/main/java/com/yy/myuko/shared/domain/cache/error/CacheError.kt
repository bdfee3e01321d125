/*
 * Sealed error type for cache loading, where each case exposes a fixed message string.
 */
package com.yy.myuko.shared.domain.cache.error

import com.yy.myuko.business.base.error.DomainError

sealed interface CacheError {
    val message: String

    data class LoadFailed(
        val error: DomainError,
    ) : CacheError {
        /**
         * The message is constant, whatever DomainError is wrapped.
         */
        override val message: String = "加载缓存详情失败"
    }
}
