/*
 * Serializable paging parameters for notices, defaulting to page index 1 with ten entries per
 * page.
 */
package com.yy.myuko.shared.data.notice.model

import kotlinx.serialization.Serializable

@Serializable
data class NoticeListRequest(
    val pageIndex: Int = 1,
    val pageSize: Int = 10,
)
