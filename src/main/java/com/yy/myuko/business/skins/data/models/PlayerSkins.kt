/*
 * Serializable player skin strings; both fields are required when decoding.
 */
package com.yy.myuko.business.skins.data.models

import kotlinx.serialization.Serializable

@Serializable
data class PlayerSkins(
    val loadingIcon: String,
    val progressThumb: String
)
