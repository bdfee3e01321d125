/*
 * Serializable comment reference in which each property has a default, so decoding tolerates
 * absent fields.
 */
package com.yy.myuko.shared.data.notification.model

import kotlinx.serialization.Serializable

@Serializable
data class CommentRefApi(
    val id: String = "",
    val text: String = "",
    val isDeleted: Boolean = false,
    val isLiked: Boolean = false
)
