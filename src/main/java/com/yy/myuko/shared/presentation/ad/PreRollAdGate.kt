/*
 * Pre-roll ad gate: a caller suspends on it until the ad ends.
 */
package com.yy.myuko.shared.presentation.ad

import arrow.core.Either
import com.yy.myuko.shared.domain.ad.AdError
import com.yy.myuko.shared.domain.ad.AdRequest
import com.yy.myuko.shared.domain.ad.AdSuccess

/** 播放前广告闸：挂起直至广告结束，返回凭证或失败原因。 */
interface PreRollAdGate {
    /**
     * Right holds the ad's success data; Left gives the reason the ad failed.
     */
    suspend fun request(request: AdRequest): Either<AdError, AdSuccess>
}
