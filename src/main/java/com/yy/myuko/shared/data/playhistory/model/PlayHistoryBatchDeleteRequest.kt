/*
 * Serializable request body listing the video IDs for one batch delete.
 */
package com.yy.myuko.shared.data.playhistory.model

import kotlinx.serialization.Serializable

@Serializable
data class PlayHistoryBatchDeleteRequest(
  val videoIds: List<String>,
)
