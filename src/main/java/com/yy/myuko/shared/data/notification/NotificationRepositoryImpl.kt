/*
 * Adapts NotificationApi results to the domain message centre. It splits the session list into the
 * fixed grid and the dynamic sessions, builds message pages whose payload kind is chosen by the
 * session id, and sends read marks. Every API error goes through toNotificationError, which tells
 * an unauthorized response apart from other failures.
 */
package com.yy.myuko.shared.data.notification

import arrow.core.Either
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.business.base.error.toGenericError
import com.yy.myuko.shared.data.notification.api.NotificationApi
import com.yy.myuko.shared.data.notification.model.ActorApi
import com.yy.myuko.shared.data.notification.model.CommentRefApi
import com.yy.myuko.shared.data.notification.model.MessageApi
import com.yy.myuko.shared.data.notification.model.SessionApi
import com.yy.myuko.shared.data.notification.model.SessionTypeRequest
import com.yy.myuko.shared.domain.notification.NotificationRepository
import com.yy.myuko.shared.domain.notification.error.NotificationError
import com.yy.myuko.shared.domain.notification.model.Actor
import com.yy.myuko.shared.domain.notification.model.CommentRef
import com.yy.myuko.shared.domain.notification.model.MessageListResult
import com.yy.myuko.shared.domain.notification.model.MsgCenterData
import com.yy.myuko.shared.domain.notification.model.Notice
import com.yy.myuko.shared.domain.notification.model.NoticePayload
import com.yy.myuko.shared.domain.notification.model.NoticeSessionIds
import com.yy.myuko.shared.domain.notification.model.NoticeType
import com.yy.myuko.shared.domain.notification.model.RichText
import com.yy.myuko.shared.domain.notification.model.RichTextSegment
import com.yy.myuko.shared.domain.notification.model.SessionContext
import com.yy.myuko.shared.domain.notification.model.SessionOverview
import com.yy.myuko.shared.domain.notification.model.UpdateInfo
import com.yy.myuko.shared.domain.notification.model.VideoBrief
import com.yy.myuko.shared.domain.notification.model.VideoRef

/** The message centre over the server's sessions, each session's messages (one payload kind per session) and read marks. */
internal class NotificationRepositoryImpl(
    private val api: NotificationApi,
) : NotificationRepository {

    /** The fixed sessions in their grid order (empty where the server has none); any other session is dynamic. */
    override suspend fun getHomeSessions(): Either<NotificationError, MsgCenterData> =
        api.sessions().mapLeft { it.toNotificationError() }.map { data ->
            val byId = data.sessions.associate { it.type to it.toOverview() }
            // grid follows the order of fixedGrid, not the server's, with an empty overview where
            // no session of that type came back. dynamic keeps the server's order. If a grid type
            // repeats, associate keeps the last one, while dynamic lists every session outside the
            // grid.
            MsgCenterData(
                grid = NoticeSessionIds.fixedGrid.map { byId[it] ?: SessionOverview.empty(it) },
                dynamic = data.sessions.filter { it.type !in NoticeSessionIds.fixedGrid }.map { it.toOverview() },
            )
        }

    /**
     * The context uses sessionId as both id and name, with an empty avatar and an empty list.
     * Without pageinfo, the page counts as the only one: 12 messages give totalCount 12 and
     * totalPages 1.
     */
    override suspend fun getMessages(sessionId: String, page: Int, pageSize: Int): Either<NotificationError, MessageListResult<NoticePayload>> =
        api.messages(SessionTypeRequest(sessionId, page, pageSize)).mapLeft { it.toNotificationError() }.map { data ->
            MessageListResult(
                context = SessionContext(sessionId, sessionId, "", emptyList()),
                messages = data.list.map { it.toNotice(sessionId) },
                totalCount = (data.pageinfo?.total ?: data.list.size).toLong(),
                totalPages = data.pageinfo?.pages ?: 1,
            )
        }

    /**
     * Page arguments are left to the defaults of SessionTypeRequest. Only the mapped error is
     * returned on failure.
     */
    override suspend fun markSessionRead(sessionId: String): Either<NotificationError, Unit> =
        api.markRead(SessionTypeRequest(sessionId)).mapLeft { it.toNotificationError() }

    /**
     * category follows the same fixedGrid test as the split in getHomeSessions. A null lastMessage
     * becomes an empty string.
     */
    private fun SessionApi.toOverview() = SessionOverview(
        sessionId = type,
        category = if (type in NoticeSessionIds.fixedGrid) "broadcast" else "dynamic",
        sessionName = title,
        avatar = "",
        unreadCount = unreadCount,
        lastMessageContent = lastMessage.orEmpty(),
        lastMessageTime = lastTime,
    )

    private fun MessageApi.toNotice(sessionId: String): Notice<NoticePayload> {
        // A message is marked as linked to a video only when videoId is non-empty. Without
        // myComment, the message's own content stands in as the user's comment, neither deleted
        // nor liked.
        val video = VideoRef(videoId, videoTitle, "", "", videoId.isNotEmpty())
        val mine = myComment?.toDomain() ?: CommentRef("", content, false, false)
        // The payload kind comes from the session id, not from the message. A message listed under
        // LIKE becomes a Like whose count is actors.size. A session outside the five known ids
        // yields UNKNOWN with an empty payload.
        val (type, payload) = when (sessionId) {
            NoticeSessionIds.REPLY -> NoticeType.INTERACTION_REPLY to
                NoticePayload.Reply(actors.map { it.toDomain() }, actors.size, replyComment?.toDomain(), mine, video)
            NoticeSessionIds.LIKE -> NoticeType.INTERACTION_LIKE to
                NoticePayload.Like(actors.map { it.toDomain() }, actors.size, replyComment?.toDomain(), mine, video)
            NoticeSessionIds.SYSTEM -> NoticeType.SYSTEM to
                NoticePayload.System(title, RichText(listOf(RichTextSegment("text", content))), null)
            // Title and content are joined by a full-width colon into one text.
            NoticeSessionIds.FEEDBACK -> NoticeType.FEEDBACK_MESSAGE to NoticePayload.FeedbackMessage("", "$title：$content", null)
            NoticeSessionIds.SUBSCRIBE -> NoticeType.SUBSCRIPTION to
                NoticePayload.Subscription(VideoBrief(videoId, videoTitle, ""), UpdateInfo("update", 0, 0))
            else -> NoticeType.UNKNOWN to NoticePayload.Unknown
        }
        return Notice(id, type, isRead, createdAt, payload)
    }

    private fun ActorApi.toDomain() = Actor(id, name, avatar, isVip, avatarFrame)

    private fun CommentRefApi.toDomain() = CommentRef(id, text, isDeleted, isLiked)

    /**
     * Only DomainError.Network.Unauthorized becomes UserNotLoggedIn. Every other error, including
     * other network errors, is wrapped as Generic.
     */
    private fun DomainError.toNotificationError(): NotificationError =
        if (this == DomainError.Network.Unauthorized) NotificationError.UserNotLoggedIn else NotificationError.Generic(toGenericError())
}
