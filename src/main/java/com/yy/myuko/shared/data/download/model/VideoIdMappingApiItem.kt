/*
 * Serializable record pairing oldId with a status string and a nullable newId, which is null when
 * the field is absent.
 */
package com.yy.myuko.shared.data.download.model

import kotlinx.serialization.Serializable

@Serializable
data class VideoIdMappingApiItem(
    val oldId: String,
    val newId: String? = null,
    val status: String
)
