/*
 * Serializable navigation route carrying a video id and an optional code that callers may omit.
 */
package com.yy.myuko.shared.presentation.navigation

import com.yy.myuko.core.ui.navigation.NavRouter
import kotlinx.serialization.Serializable

@Serializable
data class DownloadSelectRouter(
    val videoId: Long,
    val code: String = ""
) : NavRouter
