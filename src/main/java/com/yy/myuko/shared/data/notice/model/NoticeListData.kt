/*
 * Serializable notice list result with a success flag and message; notices default to an empty
 * list and page info to null when absent.
 */
package com.yy.myuko.shared.data.notice.model

import com.yy.myuko.business.base.data.PageInfoApi
import kotlinx.serialization.Serializable

@Serializable
data class NoticeListData(
    val success: Boolean,
    val message: String,
    val notices: List<NoticeInfo> = emptyList(),
    val pageinfo: PageInfoApi? = null,
)
