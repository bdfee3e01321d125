package com.yy.myuko.shared.data.notification

import arrow.core.Either
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.business.base.error.toGenericError
import com.yy.myuko.shared.data.notification.api.NotificationApi
import com.yy.myuko.shared.data.notification.model.ActorApi
import com.yy.myuko.shared.data.notification.model.CommentRefApi
import com.yy.myuko.shared.data.notification.model.MessageSessionRequest
import com.yy.myuko.shared.data.notification.model.NoticeEnvelopeApi
import com.yy.myuko.shared.domain.notification.NotificationRepository
import com.yy.myuko.shared.domain.notification.error.NotificationError
import com.yy.myuko.shared.domain.notification.model.Actor
import com.yy.myuko.shared.domain.notification.model.CommentRef
import com.yy.myuko.shared.domain.notification.model.FeedbackTag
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

class NotificationRepositoryImpl(
    private val api: NotificationApi,
) : NotificationRepository {

    /** The fixed sessions fill the grid in [NoticeSessionIds.fixedGrid] order; the rest are dynamic. */
    override suspend fun getHomeSessions(): Either<NotificationError, MsgCenterData> =
        api.sessions().mapLeft { it.toNotificationError() }.map { data ->
            val sessions = data.sessions.map {
                SessionOverview(it.type, "broadcast", it.title, "", it.unreadCount, it.lastMessage.orEmpty(), it.lastTime)
            }
            MsgCenterData(
                grid = NoticeSessionIds.fixedGrid.map { id -> sessions.firstOrNull { it.sessionId == id } ?: SessionOverview.empty(id) },
                dynamic = sessions.filter { it.sessionId !in NoticeSessionIds.fixedGrid },
            )
        }

    override suspend fun getMessages(
        sessionId: String,
        page: Int,
        pageSize: Int,
    ): Either<NotificationError, MessageListResult<out NoticePayload>> =
        api.messages(MessageSessionRequest(sessionId, page, pageSize)).mapLeft { it.toNotificationError() }.map { data ->
            MessageListResult<NoticePayload>(
                context = SessionContext(sessionId, sessionId, "", emptyList()),
                messages = data.list.map { it.toNotice() },
                totalCount = data.pageinfo.total.toLong(),
                totalPages = data.pageinfo.pages,
            )
        }

    override suspend fun markSessionRead(sessionId: String): Either<NotificationError, Unit> =
        api.markRead(sessionId).mapLeft { it.toNotificationError() }.map { }

    private fun DomainError.toNotificationError(): NotificationError = when (this) {
        DomainError.Network.Unauthorized -> NotificationError.UserNotLoggedIn
        is DomainError.Network.Http -> NotificationError.Generic(toGenericError())
        is DomainError.Network -> NotificationError.NetworkFailed(toGenericError().message)
        else -> NotificationError.Generic(toGenericError())
    }

    private fun NoticeEnvelopeApi.toNotice(): Notice<NoticePayload> {
        val (noticeType, payload) = when (type) {
            NoticeSessionIds.SYSTEM -> NoticeType.SYSTEM to
                NoticePayload.System(title, RichText(listOf(RichTextSegment("text", content))), null)
            NoticeSessionIds.REPLY -> NoticeType.INTERACTION_REPLY to
                NoticePayload.Reply(actors.map { it.toDomain() }, actors.size, replyComment?.toDomain(), myComment.orEmpty(), videoRef())
            NoticeSessionIds.LIKE -> NoticeType.INTERACTION_LIKE to
                NoticePayload.Like(actors.map { it.toDomain() }, actors.size, replyComment?.toDomain(), myComment.orEmpty(), videoRef())
            NoticeSessionIds.FEEDBACK -> NoticeType.FEEDBACK_MESSAGE to
                NoticePayload.FeedbackMessage("", content, tag?.let { FeedbackTag(it.label, it.type) })
            NoticeSessionIds.SUBSCRIBE -> NoticeType.SUBSCRIPTION to
                NoticePayload.Subscription(VideoBrief(videoId, videoTitle, videoCover), UpdateInfo("episode", 0, 0))
            else -> NoticeType.UNKNOWN to NoticePayload.Unknown
        }
        return Notice(id, noticeType, isRead, createdAt, payload)
    }

    private fun NoticeEnvelopeApi.videoRef() = VideoRef(videoId, videoTitle, "", videoCover, videoId.isNotEmpty())

    private fun CommentRefApi?.orEmpty(): CommentRef = this?.toDomain() ?: CommentRef("", "", false, false)

    private fun CommentRefApi.toDomain() = CommentRef(id, text, isDeleted, isLiked)

    private fun ActorApi.toDomain() = Actor(id, name, avatar, isVip, avatarFrame)
}
