/*
 * Serializable paging counts from a response; both counts default to 0 when the fields are absent.
 */
package com.yy.myuko.shared.data.calendar.model

import kotlinx.serialization.Serializable

@Serializable
internal data class PageInfo(
    val total: Int = 0,
    val pages: Int = 0,
)
