package com.yy.myuko.shared.domain.video.model

/** A style tag of a video; [isNavigable] when it names a film-filter option the tag can open. */
data class VideoStyleTag(
    val name: String,
    val isNavigable: Boolean,
)
