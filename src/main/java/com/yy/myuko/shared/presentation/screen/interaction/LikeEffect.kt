package com.yy.myuko.shared.presentation.screen.interaction

/** Where a tap on a like or reply card leads. */
sealed interface LikeEffect {
    data class OpenComment(val videoId: String, val commentId: String) : LikeEffect

    data class OpenVideo(val videoId: String) : LikeEffect
}
