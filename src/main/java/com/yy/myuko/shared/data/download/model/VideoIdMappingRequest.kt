/*
 * Serializable wrapper holding a list of old ids under a single oldIds field.
 */
package com.yy.myuko.shared.data.download.model

import kotlinx.serialization.Serializable

@Serializable
data class VideoIdMappingRequest(
    val oldIds: List<String>
)
