/*
 * Maps a domain error to an ad error: unauthorized becomes NotEnabled, timeout becomes Timeout,
 * and anything else wraps the original.
 */
package com.yy.myuko.shared.data.ad.error

import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.shared.domain.ad.AdError

fun DomainError.toAdError(): AdError = when (this) {
    DomainError.Network.Unauthorized -> AdError.NotEnabled
    DomainError.Network.Timeout -> AdError.Timeout
    else -> AdError.NetworkError(this)
}
