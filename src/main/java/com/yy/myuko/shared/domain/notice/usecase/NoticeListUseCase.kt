/*
 * Wraps the repository fetch so callers only see NoticeListError; page and pageSize are forwarded
 * unchanged.
 */
package com.yy.myuko.shared.domain.notice.usecase

import arrow.core.Either
import arrow.core.raise.either
import com.yy.myuko.shared.domain.notice.NoticeRepository
import com.yy.myuko.shared.domain.notice.error.NoticeListError
import com.yy.myuko.shared.domain.notice.error.toNoticeListError
import com.yy.myuko.shared.domain.notice.model.NoticeListResult

/**
 * 通知一覧を取得するユースケース。
 *
 * リポジトリから取得し、エラーは [NoticeListError] に変換して返す。
 *
 * @property repository 通知一覧の取得を委譲するリポジトリ
 */
class NoticeListUseCase(
    private val repository: NoticeRepository,
) {
    suspend operator fun invoke(
        page: Int,
        pageSize: Int,
    ): Either<NoticeListError, NoticeListResult> =
        either {
            // mapLeft converts only the failure side and leaves a successful NoticeListResult as
            // it is; bind then unwraps that result inside the either block.
            repository
                .fetchNoticeList(page, pageSize)
                .mapLeft { it.toNoticeListError() }
                .bind()
        }
}
