/*
 * Holds the outcome of a content report and its block step, with checks that read the string
 * statuses.
 */
package com.yy.myuko.shared.domain.report

public data class ContentReportResult(
    val success: Boolean,
    val reportStatus: String,
    val blockStatus: String,
    val blockFailReason: String,
    val blockedUserId: String,
    val targetType: String,
    val targetId: String,
    val targetAuthorId: String,
) {
    public fun isReportSucceeded(): Boolean {
        // Needs both the flag and the exact status "success"; either alone gives false.
        return success && reportStatus == "success"
    }

    public fun isBlockSucceeded(): Boolean {
        // A "success" status with a blank blocked user id still gives false.
        return blockStatus == "success" && blockedUserId.isNotBlank()
    }

}
