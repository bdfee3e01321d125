/*
 * Models one ad slot as returned by the API, deserialized with kotlinx.serialization, where only
 * slotCode is required and every other field falls back to a default.
 */
package com.yy.myuko.shared.data.ad.api

import com.yy.myuko.shared.domain.ad.AdSlotConfig
import kotlinx.serialization.Serializable

@Serializable
data class AdSlotApiItem(
    val slotCode: String,
    val slotName: String = "",
    val adType: Int = 0,
    val placementId: String = "",
    val placementIdPortrait: String = "",
    val appSdkId: String = "",
    val dailyLimit: Int = 0,
    val userDailyLimit: Int = 0,
    val coolDownSeconds: Int = 0,
    val targetAudience: String = "all",
    val remainingToday: Int = -1,
    val shouldShow: Boolean = true,
    val s2sVerify: Boolean = true
) {
    /**
     * Maps slotCode to code and keeps only the fields the domain needs, dropping slotName,
     * dailyLimit, userDailyLimit, coolDownSeconds and targetAudience.
     */
    fun toDomain(): AdSlotConfig = AdSlotConfig(
        code = slotCode,
        placementId = placementId,
        appSdkId = appSdkId,
        adType = adType,
        shouldShow = shouldShow,
        remainingToday = remainingToday,
        s2sVerify = s2sVerify,
        placementIdPortrait = placementIdPortrait
    )
}
