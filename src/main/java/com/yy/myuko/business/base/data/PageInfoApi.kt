package com.yy.myuko.business.base.data

import kotlinx.serialization.Serializable

/**
 * 分页信息（接口字段 pageinfo）：总条数与总页数，缺省为 0。
 */
@Serializable
data class PageInfoApi(
    val total: Int = 0,
    val pages: Int = 0,
)
