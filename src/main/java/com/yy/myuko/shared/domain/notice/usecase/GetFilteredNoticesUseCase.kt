/*
 * Requests every notice as a single page, then filters the list against the read settings; list
 * errors pass through unchanged.
 */
package com.yy.myuko.shared.domain.notice.usecase

import arrow.core.Either
import arrow.core.raise.either
import com.yy.myuko.shared.data.notice.local.NoticeReadSettings
import com.yy.myuko.shared.domain.notice.error.NoticeListError

/**
 * 通知一覧を取得し、[NoticeReadSettings] で既読とされたものを除いて
 * 未読のみを [FilteredNoticesResult] にして返すユースケース。
 *
 * ID が空白の通知は既読判定せず、常に未読として残す。
 *
 * @property noticeListUseCase 通知一覧の取得を担うユースケース
 * @property readCache 通知の既読状態を保持する設定
 */
class GetFilteredNoticesUseCase(
    private val noticeListUseCase: NoticeListUseCase,
    private val readCache: NoticeReadSettings,
) {
    suspend operator fun invoke(): Either<NoticeListError, FilteredNoticesResult> =
        either {
            // The Int.MAX_VALUE page size asks for all notices at once; bind leaves the block with
            // the Left on failure, and a null notices list becomes empty.
            val allNotices = noticeListUseCase(page = 1, pageSize = Int.MAX_VALUE).bind().notices.orEmpty()
            val unread =
                allNotices.filterNot { notice ->
                    notice.id.isNotBlank() && readCache.isRead(notice.id)
                }
            FilteredNoticesResult(unreadNotices = unread)
        }
}
