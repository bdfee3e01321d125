/*
 * Wraps a GenericError as the notice list failure and reuses its message.
 */
package com.yy.myuko.shared.domain.notice.error

import com.yy.myuko.business.base.error.GenericError

sealed class NoticeListError(
    val message: String,
) {
    data class Generic(
        val error: GenericError,
    ) : NoticeListError(error.message)
}
