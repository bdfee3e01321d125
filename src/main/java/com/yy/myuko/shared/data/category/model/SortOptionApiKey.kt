/*
 * Sort keys for JSON, each read and written as its @SerialName string rather than the constant
 * name.
 */
package com.yy.myuko.shared.data.category.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SortOptionApiKey {
    @SerialName("comprehensive")
    Comprehensive,

    @SerialName("newest")
    Newest,

    @SerialName("hottest")
    Hottest,

    @SerialName("top_rated")
    TopRated,

    @SerialName("most_discussed")
    MostDiscussed,
}
