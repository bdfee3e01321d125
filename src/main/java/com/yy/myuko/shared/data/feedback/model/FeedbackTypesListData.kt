/*
 * Decodes the feedback/types data into id and name pairs; missing fields fall back to 0, an empty
 * string or an empty list.
 */
package com.yy.myuko.shared.data.feedback.model

import kotlinx.serialization.Serializable

/** feedback/types 的 data。 */
@Serializable
data class FeedbackTypesListData(
    val types: List<FeedbackTypeApiItem> = emptyList(),
)

@Serializable
data class FeedbackTypeApiItem(
    val id: Int = 0,
    val name: String = "",
)
