/*
 * Bridges the notice API to the domain repository: each page request becomes a NoticeListRequest,
 * the API's data model is mapped to the domain result, and any DomainError from the API passes
 * through unchanged.
 */
package com.yy.myuko.shared.data.notice

import arrow.core.Either
import arrow.core.raise.either
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.shared.data.notice.api.NoticeApi
import com.yy.myuko.shared.data.notice.mapper.toDomain
import com.yy.myuko.shared.data.notice.model.NoticeListRequest
import com.yy.myuko.shared.domain.notice.NoticeRepository
import com.yy.myuko.shared.domain.notice.model.NoticeListResult

class NoticeRepositoryImpl(
    private val noticeApi: NoticeApi,
) : NoticeRepository {

    override suspend fun fetchNoticeList(page: Int, pageSize: Int): Either<DomainError, NoticeListResult> {
        return either {
            // The page number is sent as pageIndex unchanged, so page 1 goes out as pageIndex 1;
            // bind short-circuits the either block on a Left.
            noticeApi.fetchNoticeList(
                request = NoticeListRequest(
                    pageIndex = page,
                    pageSize = pageSize,
                ),
            ).map { data -> data.toDomain() }
                .bind()
        }
    }
}
