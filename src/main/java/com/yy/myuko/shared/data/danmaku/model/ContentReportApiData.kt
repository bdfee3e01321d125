package com.yy.myuko.shared.data.danmaku.model

import kotlinx.serialization.Serializable

/** The report answer (danmaku/report): report status and, when asked, the author block. */
@Serializable
data class ContentReportApiData(
    val success: Boolean = false,
    val reportStatus: String = "",
    val blockStatus: String = "",
    val blockFailReason: String = "",
    val blockedUserId: String = "",
    val targetType: String = "",
    val targetId: String = "",
    val targetAuthorId: String = "",
)
