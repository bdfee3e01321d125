/*
 * Serializable notice list reply; only the nullable notices list is public, while success, message
 * and page data stay private.
 */
package com.yy.myuko.shared.domain.notice.model

import com.yy.myuko.business.base.data.PageInfoApi
import kotlinx.serialization.Serializable

@Serializable
data class NoticeListResult (
    private val success: Boolean,
    private val message: String,
    val notices: List<Notice>?,
    private val pageInfo: PageInfoApi?
)
