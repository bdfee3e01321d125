package com.yy.myuko.feature.videoplayer.player

/** The playable's [stableKey], as a call. */
fun Playable.getStableKey(): String = stableKey
