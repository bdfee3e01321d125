/*
 * Serializable set of boolean flags where title, ep and badge default to true and rank defaults to
 * false.
 */
package com.yy.myuko.shared.data.home.model

import kotlinx.serialization.Serializable

@Serializable
data class VideoModuleDisplayFieldsApi(
    val title: Boolean = true,
    val ep: Boolean = true,
    val badge: Boolean = true,
    val rank: Boolean = false
)
