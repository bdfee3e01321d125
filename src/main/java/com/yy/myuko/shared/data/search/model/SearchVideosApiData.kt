/*
 * One search page; absent videos or pageinfo decode as an empty list and a default PageInfoApi.
 */
package com.yy.myuko.shared.data.search.model

import com.yy.myuko.business.base.data.PageInfoApi
import kotlinx.serialization.Serializable

@Serializable
data class SearchVideosApiData(
    val videos: List<SearchVideoApiItem> = emptyList(),
    val pageinfo: PageInfoApi = PageInfoApi(),
)
