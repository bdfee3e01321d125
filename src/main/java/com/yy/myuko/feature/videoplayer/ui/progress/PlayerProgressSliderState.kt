/*
 * Holds the seek bar's state: the player's position and duration arrive as Compose State, and a
 * local preview position overrides the shown position while the user drags. A drag calls
 * previewPositionRatio repeatedly, each step reported through onPreview, then finishPreview hands
 * the final position to onPreviewFinished and clears the preview. rememberMediaProgressSliderState
 * wires the state to a player's flows and keeps the callbacks current.
 */
package com.yy.myuko.feature.videoplayer.ui.progress

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import kotlinx.coroutines.flow.map
import org.tallator.mediamp.MediampPlayer

/**
 * The progress slider: it shows the player's position, or while dragged the previewed one; the
 * position is handed to [onPreviewFinished] (a seek) only when the drag ends.
 */
@Stable
class PlayerProgressSliderState(
    private val currentPositionMillis: State<Long>,
    private val durationMillis: State<Long>,
    private val onPreview: (Long) -> Unit,
    private val onPreviewFinished: (Long) -> Unit,
) {
    /**
     * -1 means no drag is in progress; any value of 0 or more is a previewed position in
     * milliseconds.
     */
    private var previewPositionMillis by mutableLongStateOf(-1L)

    val isPreviewing: Boolean get() = previewPositionMillis >= 0L
    val totalDurationMillis: Long get() = durationMillis.value
    val displayPositionMillis: Long get() = if (isPreviewing) previewPositionMillis else currentPositionMillis.value

    /** The shown position as a share of the duration; 0 while the duration is unknown. */
    val displayPositionRatio: Float
        get() = if (totalDurationMillis <= 0L) 0f else (displayPositionMillis.toFloat() / totalDurationMillis).coerceIn(0f, 1f)

    fun previewPositionRatio(ratio: Float) {
        // The ratio times the duration, so 0.5 of 120000 ms previews 60000; while the duration is
        // 0 every preview is 0.
        previewPositionMillis = (ratio.coerceIn(0f, 1f) * totalDurationMillis).toLong()
        onPreview(previewPositionMillis)
    }

    fun finishPreview() {
        // A release with no drag step before it does nothing, so no seek is sent.
        if (!isPreviewing) return
        val position = previewPositionMillis
        // Cleared before the callback runs, so the display falls back to the player's position as
        // soon as the seek is requested.
        previewPositionMillis = -1L
        onPreviewFinished(position)
    }
}

@Composable
fun rememberMediaProgressSliderState(
    player: MediampPlayer,
    onPreview: (positionMillis: Long) -> Unit,
    onPreviewFinished: (positionMillis: Long) -> Unit,
): PlayerProgressSliderState {
    val position = player.currentPositionMillis.collectAsState()
    // The duration is 0 while the media properties are null; the mapped flow is remembered per
    // player, so recomposition does not build and collect a new one.
    val duration = remember(player) { player.mediaProperties.map { it?.durationMillis ?: 0L } }.collectAsState(0L)
    val preview by rememberUpdatedState(onPreview)
    val finished by rememberUpdatedState(onPreviewFinished)
    // The state is built once per player; its lambdas read the updated-state holders, so newer
    // callbacks take effect without rebuilding the state.
    return remember(player) { PlayerProgressSliderState(position, duration, { preview(it) }, { finished(it) }) }
}
