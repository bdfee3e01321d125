/*
 * Serializable request body that carries a single comment ID.
 */
package com.yy.myuko.shared.data.comment.model

import kotlinx.serialization.Serializable

@Serializable
data class CommentIdRequest(
    val commentId: String,
)
