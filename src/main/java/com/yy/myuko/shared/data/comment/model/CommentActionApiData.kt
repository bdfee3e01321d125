package com.yy.myuko.shared.data.comment.model

import kotlinx.serialization.Serializable

/** comment/like 的结果。 */
@Serializable
data class CommentLikeApiData(
    val isLiked: Boolean = false,
    val likeCount: Long = 0,
)

/** comment/report 的结果：举报与拉黑各自的状态。 */
@Serializable
data class CommentReportApiData(
    val success: Boolean = false,
    val reportStatus: String = "",
    val blockStatus: String = "",
    val blockFailReason: String = "",
    val blockedUserId: String = "",
    val targetType: String = "",
    val targetId: String = "",
    val targetAuthorId: String = "",
)
