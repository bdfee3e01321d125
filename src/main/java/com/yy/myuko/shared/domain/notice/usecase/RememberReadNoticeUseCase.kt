/*
 * Forwards the notice id unchanged to markRead on the read-state store and returns whatever that
 * call returns.
 */
package com.yy.myuko.shared.domain.notice.usecase

import com.yy.myuko.shared.data.notice.local.NoticeReadSettings

/**
 * 把一条通知记为已读，使 [GetFilteredNoticesUseCase] 之后不再返回它。
 *
 * @property readCache 通知的已读状态存储
 */
class RememberReadNoticeUseCase(
    private val readCache: NoticeReadSettings,
) {
    operator fun invoke(noticeId: String) = readCache.markRead(noticeId)
}
