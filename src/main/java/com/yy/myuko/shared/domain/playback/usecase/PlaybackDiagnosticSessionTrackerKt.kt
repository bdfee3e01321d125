/*
 * Merges a context update into an existing context: each listed field takes the update's value
 * unless it is null, and every other field is copied from the receiver.
 */
package com.yy.myuko.shared.domain.playback.usecase

import com.yy.myuko.shared.domain.playback.model.PlaybackDiagnosticContext

internal fun PlaybackDiagnosticContext.merge(update: PlaybackDiagnosticContext): PlaybackDiagnosticContext {
    return copy(
        videoId = update.videoId ?: videoId,
        episodeId = update.episodeId ?: episodeId,
        sourceName = update.sourceName ?: sourceName,
        quality = update.quality ?: quality,
        playUrlHost = update.playUrlHost ?: playUrlHost,
    )
}
