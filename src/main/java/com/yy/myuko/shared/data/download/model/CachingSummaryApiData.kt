/*
 * Decodes the caching counts and progress; any absent field decodes as zero.
 */
package com.yy.myuko.shared.data.download.model

import kotlinx.serialization.Serializable

@Serializable
data class CachingSummaryApiData(
    val activeCount: Int = 0,
    val waitingCount: Int = 0,
    val totalProgress: Float = 0f,
)
