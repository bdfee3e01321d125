/*
 * Serializable, portrait-only route carrying a session id and video URL as navigation arguments.
 */
package com.yy.myuko.shared.presentation.navigation

import com.yy.myuko.core.ui.navigation.NavRouter
import kotlinx.serialization.Serializable

@Serializable
data class CastRouter(
    val sessionId: String,
    val videoUrl: String
) : NavRouter, PortraitOnly
