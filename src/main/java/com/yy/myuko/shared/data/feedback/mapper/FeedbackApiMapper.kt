/*
 * Turns the feedback API models into domain results: list pages, single records and reply threads.
 * Each function copies fields one to one and converts only the status, the sender type and the
 * page counts. For a reply page with five replies and no pageinfo, totalCount is 5 and totalPages
 * is 1; originalFeedback is always null.
 */
package com.yy.myuko.shared.data.feedback.mapper

import com.yy.myuko.shared.data.feedback.model.FeedbackApiItem
import com.yy.myuko.shared.data.feedback.model.FeedbackListData
import com.yy.myuko.shared.data.feedback.model.FeedbackReplyApiItem
import com.yy.myuko.shared.data.feedback.model.FeedbackReplyListData
import com.yy.myuko.shared.domain.feedback.model.FeedbackListResult
import com.yy.myuko.shared.domain.feedback.model.FeedbackRecord
import com.yy.myuko.shared.domain.feedback.model.FeedbackReply
import com.yy.myuko.shared.domain.feedback.model.FeedbackReplyListResult
import com.yy.myuko.shared.domain.feedback.model.FeedbackSenderType
import com.yy.myuko.shared.domain.feedback.model.FeedbackStatus

/**
 * totalCount comes from pageinfo.total, which decodes as 0 when the server sends no pageinfo.
 */
fun FeedbackListData.toDomain(): FeedbackListResult =
    FeedbackListResult(items = list.map { it.toDomain() }, totalCount = pageinfo.total)

/**
 * status is an Int passed to FeedbackStatus.fromValue; all other fields are copied as they are.
 */
fun FeedbackApiItem.toDomain(): FeedbackRecord =
    FeedbackRecord(
        id = id,
        typeId = typeId,
        typeName = typeName,
        content = content,
        status = FeedbackStatus.fromValue(status),
        hasUnreadReply = hasUnreadReply,
        replyCount = replyCount,
        lastReplyAt = lastReplyAt,
        createdAt = createdAt,
    )

/**
 * Without pageinfo the whole thread came in one page.
 */
fun FeedbackReplyListData.toDomain(): FeedbackReplyListResult =
    FeedbackReplyListResult(
        replies = replies.map { it.toDomain() },
        totalCount = (pageinfo?.total ?: replies.size).toLong(),
        totalPages = pageinfo?.pages ?: 1,
        originalFeedback = null,
    )

/**
 * fromAdmin picks the sender: true maps to Admin, and false or an absent key maps to User.
 */
fun FeedbackReplyApiItem.toDomain(): FeedbackReply =
    FeedbackReply(
        id = id,
        senderType = if (fromAdmin) FeedbackSenderType.Admin else FeedbackSenderType.User,
        senderName = senderName,
        senderAvatar = senderAvatar,
        contentType = contentType,
        content = content,
        images = images,
        createdAt = createdAt,
    )
