/*
 * Parses the server's reply to a no-fill report and maps its status string to a NoFillStatus. A
 * missing status defaults to "ok".
 */
package com.yy.myuko.shared.data.ad.api

import com.yy.myuko.shared.domain.ad.NoFillStatus
import kotlinx.serialization.Serializable

@Serializable
data class ReportNoFillResponse(private val status: String = "ok") {
    /**
     * Matching is exact, so any other string, including a different casing, maps to Ignored.
     */
    fun toDomain(): NoFillStatus =
        when (status) {
            "ok" -> NoFillStatus.Ok
            "restricted" -> NoFillStatus.Restricted
            "rejected" -> NoFillStatus.Rejected
            "quotaExhausted" -> NoFillStatus.QuotaExhausted
            else -> NoFillStatus.Ignored
        }
}
