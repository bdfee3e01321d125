// Stand-in for mediamp's AbstractMediampPlayer (org.tallator.mediamp): the engine-neutral part of a player.
package org.tallator.mediamp

import co.touchlab.kermit.Logger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import org.tallator.mediamp.metadata.MediaProperties
import org.tallator.mediamp.metadata.VideoProperties

/**
 * Holds the state flows and a [backgroundScope] tied to the parent context's job; the engine [E]
 * writes the flows from its callbacks.
 */
abstract class AbstractMediampPlayer<E : Any>(parentCoroutineContext: CoroutineContext) : MediampPlayer {
    abstract override val impl: E

    protected val backgroundScope: CoroutineScope = CoroutineScope(
        parentCoroutineContext + SupervisorJob(parentCoroutineContext[Job]) +
            CoroutineExceptionHandler { _, e -> Logger.withTag("MediampPlayer").e(e) { "background task failed" } },
    )

    final override val playbackState: MutableStateFlow<PlaybackState> = MutableStateFlow(PlaybackState.CREATED)
    final override val mediaProperties: MutableStateFlow<MediaProperties?> = MutableStateFlow(null)
    final override val videoProperties: MutableStateFlow<VideoProperties?> = MutableStateFlow(null)
    final override val currentPositionMillis: MutableStateFlow<Long> = MutableStateFlow(0L)

    override fun seekTo(positionMillis: Long) {
        seekImpl(positionMillis)
        currentPositionMillis.value = positionMillis
    }

    protected abstract fun seekImpl(positionMillis: Long)

    /** Stops the background work; the engine is released by the subclass. */
    override fun close() {
        backgroundScope.cancel()
    }
}
