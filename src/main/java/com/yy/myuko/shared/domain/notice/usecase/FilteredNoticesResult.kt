package com.yy.myuko.shared.domain.notice.usecase

import com.yy.myuko.shared.domain.notice.model.Notice

/**
 * 未読の通知のみを格納した結果型。
 *
 * @property unreadNotices 既読のものを除いた通知のリスト
 */
data class FilteredNoticesResult(
    val unreadNotices: List<Notice>,
)
