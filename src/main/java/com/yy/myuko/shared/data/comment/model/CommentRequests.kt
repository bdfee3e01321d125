package com.yy.myuko.shared.data.comment.model

import kotlinx.serialization.Serializable

/** comment/list：一个视频(一集)的顶层评论，sort 取 hot / new。 */
@Serializable
data class CommentListRequest(
    val videoId: String,
    val episodeNum: Int,
    val sort: String,
    val pageIndex: Int,
    val pageSize: Int,
)

/** comment/replies：一条顶层评论下的回复。 */
@Serializable
data class CommentRepliesRequest(
    val commentId: String,
    val sort: String,
    val pageIndex: Int,
    val pageSize: Int,
)

/** comment/my：当前用户的评论。 */
@Serializable
data class MyCommentsRequest(
    val pageIndex: Int,
    val pageSize: Int,
)

/** comment/post：parentId 为空表示顶层评论。 */
@Serializable
data class CommentPostRequest(
    val videoId: String,
    val episodeNum: Int,
    val content: String,
    val parentId: String? = null,
)

/** comment/like：isLike 为 false 时取消点赞。 */
@Serializable
data class CommentLikeRequest(
    val commentId: String,
    val isLike: Boolean,
)

/** comment/report：举报理由、补充说明与是否同时拉黑作者。 */
@Serializable
data class CommentReportRequest(
    val commentId: String,
    val reason: String,
    val description: String,
    val blockUser: Boolean,
)
