package com.yy.myuko.core.platform

/**
 * The platform the app runs on; this build has only Android.
 */
sealed interface Platform {
    data object Android : Platform
}

fun currentPlatform(): Platform = Platform.Android
