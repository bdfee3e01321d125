/*
 * Holds the server's signature reply for an ad slot and maps it field by field to AdSignature.
 */
package com.yy.myuko.shared.data.ad.api

import com.yy.myuko.shared.domain.ad.AdSignature
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a missing key decodes to that value; remainingToday defaults to -1
 * rather than 0.
 */
@Serializable
data class GetSignatureResponse(
    val signature: String = "",
    val expiresIn: Long = 0,
    val quotaExhausted: Boolean = false,
    val remainingToday: Int = -1,
    val shouldShow: Boolean = true,
    val denyReason: String = "",
    val slotCode: String = "",
    val appSdkId: String = "",
    val placementId: String = "",
    val slotUpdatedAt: Long = 0,
) {
    /**
     * Only expiresIn is renamed, to expiresInSeconds; every other field keeps its name.
     */
    fun toDomain(): AdSignature = AdSignature(
        signature = signature,
        expiresInSeconds = expiresIn,
        quotaExhausted = quotaExhausted,
        remainingToday = remainingToday,
        shouldShow = shouldShow,
        denyReason = denyReason,
        slotCode = slotCode,
        appSdkId = appSdkId,
        placementId = placementId,
        slotUpdatedAt = slotUpdatedAt,
    )
}
