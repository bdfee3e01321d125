package com.yy.myuko.feature.danmaku.ui

import androidx.compose.runtime.State
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import com.yy.myuko.feature.danmaku.api.DanmakuLocation
import com.yy.myuko.feature.danmaku.config.DanmakuConfig

/**
 * Lays out danmaku over the player: scrolling ones on [floatingTracks] in the top
 * [DanmakuConfig.displayArea] share of the host, fixed ones on top and bottom rows. A danmaku that
 * finds no free row is dropped. [tick] moves everything by the time passed unless [paused]. All
 * calls come from the main thread; the lock keeps a view-model call and a frame apart.
 */
@Stable
class DanmakuHostState(private val config: State<DanmakuConfig>) {
    private val lock = Any()
    internal val floatingTracks: MutableList<FloatingDanmakuTrack> = mutableListOf()
    internal val topTracks: MutableList<FixedDanmakuTrack> = mutableListOf()
    internal val bottomTracks: MutableList<FixedDanmakuTrack> = mutableListOf()
    private var hostWidthPx = 0f
    private var hostHeightPx = 0f
    private var density = 1f
    private var lastFrameMillis = -1L

    /** Measures a text at a font size in px; the host sets a real text measurer. */
    internal var measure: (text: String, fontSizePx: Float) -> Pair<Float, Float> =
        { text, fontSizePx -> text.length * fontSizePx to fontSizePx * 1.2f }

    /** Changes on every frame and layout change, so readers of it redraw. */
    var frame by mutableLongStateOf(0L)
        private set

    var paused: Boolean = false

    private val fontSizePx get() = config.value.style.fontSize.value * density
    private val trackHeightPx get() = fontSizePx * 1.5f

    /** Sets the host's size in px and its density; track counts follow on the next change. */
    fun setHostSize(widthPx: Int, heightPx: Int, density: Float) = synchronized(lock) {
        hostWidthPx = widthPx.toFloat()
        hostHeightPx = heightPx.toFloat()
        this.density = density
        syncTracks()
        frame++
    }

    /**
     * Shows [presentation] now; returns false when its rows are all taken (or the host has no
     * size yet) and it is dropped.
     */
    fun send(presentation: DanmakuPresentation): Boolean = synchronized(lock) {
        syncTracks()
        placeLocked(presentation, 0L) != null
    }

    /**
     * Clears the host and puts back the [presentations] that would still be on screen at
     * [currentTimeMs], where they would be by then, e.g. after a seek.
     */
    suspend fun repopulate(presentations: List<DanmakuPresentation>, currentTimeMs: Long) = synchronized(lock) {
        clearLocked()
        syncTracks()
        presentations
            .filter { it.danmaku.playTimeMillis <= currentTimeMs }
            .sortedBy { it.danmaku.playTimeMillis }
            .forEach { placeLocked(it, currentTimeMs - it.danmaku.playTimeMillis) }
        frame++
    }

    /** Moves everything by the time since the last frame; nothing moves while [paused]. */
    fun tick(frameTimeMillis: Long) = synchronized(lock) {
        val delta = if (lastFrameMillis < 0L || paused) 0L else frameTimeMillis - lastFrameMillis
        lastFrameMillis = frameTimeMillis
        if (delta <= 0L) return@synchronized
        val deltaPx = config.value.speed * density * delta / 1000f
        floatingTracks.forEach { it.advance(deltaPx, hostWidthPx) }
        (topTracks + bottomTracks).forEach { it.advance(delta, config.value.fixedDurationMillis) }
        frame++
    }

    fun clear() = synchronized(lock) {
        clearLocked()
        frame++
    }

    fun removeDanmakuById(danmakuId: String) = synchronized(lock) {
        floatingTracks.forEach { track -> track.items.removeAll { it.danmaku.presentation.danmaku.id == danmakuId } }
        (topTracks + bottomTracks).forEach { track -> track.remove { it.danmaku.presentation.danmaku.id == danmakuId } }
        frame++
    }

    /** The danmaku drawn at [point] (px in the host), or null. */
    fun hitTest(point: Offset): StyledDanmaku? {
        var hit: StyledDanmaku? = null
        forEachPlaced { danmaku, x, y ->
            if (point.x in x..x + danmaku.danmakuWidth && point.y in y..y + danmaku.danmakuHeight) hit = danmaku
        }
        return hit
    }

    /** Calls [action] with each shown danmaku and its top-left corner in px. */
    fun forEachPlaced(action: (StyledDanmaku, Float, Float) -> Unit) = synchronized(lock) {
        val trackHeight = trackHeightPx
        for (track in floatingTracks) {
            for (item in track.items) action(item.danmaku, hostWidthPx - item.distanceX, track.index * trackHeight)
        }
        for (track in topTracks) {
            track.current?.let { action(it.danmaku, (hostWidthPx - it.danmaku.danmakuWidth) / 2f, track.index * trackHeight) }
        }
        for (track in bottomTracks) {
            track.current?.let {
                action(it.danmaku, (hostWidthPx - it.danmaku.danmakuWidth) / 2f, hostHeightPx - (track.index + 1) * trackHeight)
            }
        }
    }

    private fun placeLocked(presentation: DanmakuPresentation, elapsedMillis: Long): Any? {
        val (width, height) = measure(presentation.danmaku.text, fontSizePx)
        val styled = StyledDanmaku(presentation, width, height)
        return when (presentation.danmaku.location) {
            DanmakuLocation.NORMAL -> {
                val distance = config.value.speed * density * elapsedMillis / 1000f
                if (distance > hostWidthPx + width) return null
                floatingTracks.firstNotNullOfOrNull { it.placeAt(styled, distance) }
            }
            DanmakuLocation.TOP, DanmakuLocation.BOTTOM -> {
                if (elapsedMillis >= config.value.fixedDurationMillis) return null
                val tracks = if (presentation.danmaku.location == DanmakuLocation.TOP) topTracks else bottomTracks
                tracks.firstNotNullOfOrNull { it.placeAt(styled, elapsedMillis) }
            }
        }
    }

    /** Scrolling rows fill the display area (at least one when it is not 0); fixed rows a third of the host each. */
    private fun syncTracks() {
        val trackHeight = trackHeightPx
        if (trackHeight <= 0f || hostHeightPx <= 0f) return
        val area = config.value.displayArea
        val floatingCount = if (area <= 0f) 0 else (hostHeightPx * area / trackHeight).toInt().coerceAtLeast(1)
        val fixedCount = (hostHeightPx / 3f / trackHeight).toInt()
        DanmakuHostStateKt.setTrackCountImpl<StyledDanmaku, FloatingDanmaku, FloatingDanmakuTrack>(floatingTracks, floatingCount) { _, index -> FloatingDanmakuTrack(index) }
        DanmakuHostStateKt.setTrackCountImpl<StyledDanmaku, FixedDanmaku, FixedDanmakuTrack>(topTracks, fixedCount) { _, index -> FixedDanmakuTrack(index) }
        DanmakuHostStateKt.setTrackCountImpl<StyledDanmaku, FixedDanmaku, FixedDanmakuTrack>(bottomTracks, fixedCount) { _, index -> FixedDanmakuTrack(index) }
        val separation = config.value.safeSeparation.value * density
        floatingTracks.forEach { it.separationPx = separation }
    }

    private fun clearLocked() {
        (floatingTracks + topTracks + bottomTracks).forEach { it.clearAll() }
    }
}
