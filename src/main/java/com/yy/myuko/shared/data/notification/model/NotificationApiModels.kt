package com.yy.myuko.shared.data.notification.model

import com.yy.myuko.business.base.data.PageInfoApi
import kotlinx.serialization.Serializable

/** One session of `message/sessions`; [type] is the session id. */
@Serializable
data class SessionOverviewApi(
    val type: String,
    val title: String = "",
    val unreadCount: Long = 0,
    val lastMessage: String? = null,
    val lastTime: Long = 0,
)

@Serializable
data class SessionsResponseData(
    val sessions: List<SessionOverviewApi> = emptyList(),
)

/**
 * One message of `message/list`: the session [type], its text ([title], [content]) and, by type,
 * who acted ([actors]), the comments concerned, the film ([videoId], [videoTitle]) and the
 * feedback thread ([feedbackId]).
 */
@Serializable
data class NoticeEnvelopeApi(
    val id: String,
    val type: String,
    val title: String = "",
    val content: String = "",
    val isRead: Boolean = false,
    val createdAt: Long = 0,
    val actors: List<ActorApi> = emptyList(),
    val myComment: CommentRefApi? = null,
    val replyComment: CommentRefApi? = null,
    val videoId: String = "",
    val videoTitle: String = "",
    val videoCover: String = "",
    val feedbackId: String = "",
    val tag: FeedbackTagApi? = null,
)

@Serializable
data class MessagesResponseData(
    val list: List<NoticeEnvelopeApi> = emptyList(),
    val pageinfo: PageInfoApi = PageInfoApi(),
)

@Serializable
data class MessageSessionRequest(
    val type: String,
    val pageIndex: Int = 1,
    val pageSize: Int = 20,
)
