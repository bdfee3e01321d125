/*
 * Calendar subscription request and reply; absent reply fields decode as "" and false.
 */
package com.yy.myuko.shared.data.subscription.model

import kotlinx.serialization.Serializable

@Serializable
internal data class CalendarSubscribeRequest(
    val videoId: String,
    val subscribe: Boolean,
)

@Serializable
internal data class CalendarSubscribeData(
    val videoId: String = "",
    val isSubscribed: Boolean = false,
)
