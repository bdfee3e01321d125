/*
 * Holds the state of a danmaku report form, which counts as visible whenever danmakuId is
 * non-null.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.yy.myuko.shared.presentation.report.AccountSessionSnapshot
import com.yy.myuko.shared.presentation.screen.episode.comment.ReportReason

data class DanmakuReportUiState(
    val danmakuId: String? = null,
    val danmakuText: String = "",
    val reason: ReportReason? = null,
    val detail: String = "",
    val blockUser: Boolean = false,
    val canBlock: Boolean = false,
    val isSubmitting: Boolean = false,
    val submissionAccountSession: AccountSessionSnapshot? = null,
) {
    val isVisible: Boolean
        get() = danmakuId != null

    /**
     * Masks the danmaku text and detail, showing only the detail length, and leaves out
     * submissionAccountSession; equality still compares every field.
     */
    override fun toString(): String =
        "DanmakuReportUiState(" +
            "danmakuId=$danmakuId, " +
            "danmakuText=<redacted>, " +
            "reason=$reason, " +
            "detail=<redacted>, " +
            "detailLength=${detail.length}, " +
            "blockUser=$blockUser, " +
            "canBlock=$canBlock, " +
            "isSubmitting=$isSubmitting" +
            ")"
}
