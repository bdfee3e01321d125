/*
 * Serializable create-favorite result, in which any field missing from the response takes its
 * default.
 */
package com.yy.myuko.shared.data.favorite.model

import kotlinx.serialization.Serializable

@Serializable
internal data class FavoriteCreateApiData(
  val success: Boolean = true,
  val message: String = "",
  val id: String = "",
)
