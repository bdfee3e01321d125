/*
 * Serializable request body listing the favorite ids to delete together.
 */
package com.yy.myuko.shared.data.favorite.model

import kotlinx.serialization.Serializable

@Serializable
internal data class FavoriteBatchDeleteRequest(
  val ids: List<String>,
)
