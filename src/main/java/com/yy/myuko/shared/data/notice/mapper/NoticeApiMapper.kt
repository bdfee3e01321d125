/*
 * Converts the notice list response into domain models: the wrapper is copied field by field and
 * each item goes through the NoticeInfo mapping.
 */
package com.yy.myuko.shared.data.notice.mapper

import com.yy.myuko.shared.data.notice.model.NoticeInfo
import com.yy.myuko.shared.data.notice.model.NoticeListData
import com.yy.myuko.shared.domain.notice.model.Notice
import com.yy.myuko.shared.domain.notice.model.NoticeContentType
import com.yy.myuko.shared.domain.notice.model.NoticeListResult

/**
 * Maps API models to domain models.
 */
fun NoticeListData.toDomain(): NoticeListResult = NoticeListResult(
    success = success,
    message = message,
    notices = notices.map { it.toDomain() },
    pageInfo = pageinfo
)

/**
 * isRead becomes true only when the API value equals 1; 0 or any other value gives false.
 */
fun NoticeInfo.toDomain(): Notice = Notice(
    id = id,
    title = title,
    content = content,
    contentType = contentType.toNoticeContentType(),
    effectiveTime = effectiveTime,
    status = status,
    noticeType = noticeType,
    isRead = isRead == 1
)

/**
 * The match is exact and case-sensitive, so "TEXT" or "markdown" both map to Other.
 */
private fun String.toNoticeContentType(): NoticeContentType = when (this) {
    "text" -> NoticeContentType.Text
    else -> NoticeContentType.Other
}
