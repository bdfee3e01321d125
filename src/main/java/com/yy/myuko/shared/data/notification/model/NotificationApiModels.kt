/*
 * Holds the wire shapes of the message centre: a request naming a session type and page, and the
 * responses for session lists and message pages. Every response field has a default, so decoding
 * still succeeds when the server leaves a field out.
 */
package com.yy.myuko.shared.data.notification.model

import com.yy.myuko.business.base.data.PageInfoApi
import kotlinx.serialization.Serializable

/**
 * Used by both message/list and message/read; pages start at 1 with twenty items each unless set.
 */
@Serializable
internal data class SessionTypeRequest(
    val type: String,
    val pageIndex: Int = 1,
    val pageSize: Int = 20,
)

@Serializable
internal data class SessionApi(
    val type: String = "",
    val title: String = "",
    val unreadCount: Long = 0,
    val lastMessage: String? = null,
    val lastTime: Long = 0,
)

@Serializable
internal data class SessionsResponseData(
    val sessions: List<SessionApi> = emptyList(),
)

/** One message of a session as the server lists it; the reference fields come with reply and like messages. */
@Serializable
internal data class MessageApi(
    val id: String = "",
    val type: String = "",
    val title: String = "",
    val content: String = "",
    val isRead: Boolean = false,
    val createdAt: Long = 0,
    val videoId: String = "",
    val videoTitle: String = "",
    val actors: List<ActorApi> = emptyList(),
    val myComment: CommentRefApi? = null,
    val replyComment: CommentRefApi? = null,
)

@Serializable
internal data class MessagesResponseData(
    val list: List<MessageApi> = emptyList(),
    val pageinfo: PageInfoApi? = null,
)
