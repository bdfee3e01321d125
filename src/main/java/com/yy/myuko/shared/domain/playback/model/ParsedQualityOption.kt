/*
 * Pairs one video quality with the play URL parsed for it.
 */
package com.yy.myuko.shared.domain.playback.model

data class ParsedQualityOption(val quality: VideoQuality, val playUrl: String)
