/*
 * Serializable page of comment items plus paging info; every field has a default, so absent JSON
 * keys decode to those defaults.
 */
package com.yy.myuko.shared.data.comment.model

import com.yy.myuko.business.base.data.PageInfoApi
import kotlinx.serialization.Serializable

@Serializable
data class CommentListApiData(
    private val success: Boolean = true,
    private val message: String = "",
    val comments: List<CommentApiItem> = emptyList(),
    val pageinfo: PageInfoApi = PageInfoApi(),
)
