/*
 * Serializable request body for reporting a share; platform defaults to "wechat".
 */
package com.yy.myuko.shared.data.welfare.model

import kotlinx.serialization.Serializable

@Serializable
data class ReportShareRequest(
    val platform: String = "wechat"
)
