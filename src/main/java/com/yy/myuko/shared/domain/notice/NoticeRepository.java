/*
 * Single suspend operation that fetches one page of notices, resolving to an Either of DomainError
 * or the page result.
 */
package com.yy.myuko.shared.domain.notice;

import arrow.core.Either;

import com.yy.myuko.business.base.error.DomainError;
import com.yy.myuko.shared.domain.notice.model.NoticeListResult;

import kotlin.coroutines.Continuation;

public interface NoticeRepository {
    Object fetchNoticeList(int page, int pageSize, Continuation<? super Either<? extends DomainError, NoticeListResult>> continuation);
}
