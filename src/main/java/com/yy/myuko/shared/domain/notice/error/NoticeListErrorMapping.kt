package com.yy.myuko.shared.domain.notice.error

import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.business.base.error.toGenericError

/** Every repository failure becomes the generic notice-list error. */
fun DomainError.toNoticeListError(): NoticeListError = NoticeListError.Generic(toGenericError())
