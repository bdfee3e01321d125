package com.yy.myuko.shared.domain.notification.model

/**
 * 跨域通知联合类型。
 */
sealed interface NoticePayload {

    // 系统通知
    data class System(
        val title: String,
        val body: RichText,
        val action: NoticeAction?,
    ) : NoticePayload

    // 互动回复通知
    data class Reply(
        val actors: List<Actor>,
        val totalActors: Int,
        val replyComment: CommentRef?,
        val myComment: CommentRef,
        val video: VideoRef,
    ) : NoticePayload

    // 更新通知(订阅视频更新)
    data class Subscription(
        val video: VideoBrief,
        val update: UpdateInfo,
    ) : NoticePayload

    // 互动点赞通知: 与 Reply 同引用结构
    data class Like(
        val actors: List<Actor>,
        val totalActors: Int,
        val replyComment: CommentRef?,
        val myComment: CommentRef,
        val video: VideoRef,
    ) : NoticePayload

    // 反馈·线程摘要
    data class FeedbackThread(
        val type: String,
        val typeLabel: String,
        val myExcerpt: String,
        val submittedAt: Long,
        val replyStatus: ReplyStatus,
        val status: String,
    ) : NoticePayload

    // 反馈·新消息
    data class FeedbackMessage(
        val senderId: String,
        val body: String,
        val tag: FeedbackTag?,
    ) : NoticePayload

    // 私信
    data class SocialPm(
        val senderId: String,
        val body: String,
    ) : NoticePayload

    // 降级: 未知类型
    data object Unknown : NoticePayload
}
