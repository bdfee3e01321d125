package com.yy.myuko.feature.danmaku.ui

import com.yy.myuko.feature.danmaku.api.DanmakuInfo

/** A danmaku to show; [isSelf] marks the viewer's own. */
data class DanmakuPresentation(val danmaku: DanmakuInfo, val isSelf: Boolean = false)

/** A danmaku whose drawn size is known, in px. */
interface SizeSpecifiedDanmaku {
    val danmakuWidth: Float
    val danmakuHeight: Float
}

/** A [DanmakuPresentation] measured in the current style. */
class StyledDanmaku(
    val presentation: DanmakuPresentation,
    override val danmakuWidth: Float,
    override val danmakuHeight: Float,
) : SizeSpecifiedDanmaku

/** One row of the host holding [D]s; placing one gives its placed form [DT]. */
interface DanmakuTrack<D : SizeSpecifiedDanmaku, DT> {
    /** Places [danmaku] if the row has room now, else returns null. */
    fun place(danmaku: D): DT?

    fun clearAll()
}

/** A scrolling danmaku, [distanceX] px in from the host's right edge. */
class FloatingDanmaku(val danmaku: StyledDanmaku, val trackIndex: Int, var distanceX: Float)

/**
 * A row of scrolling danmaku. A new one enters only when the last one has moved fully in plus
 * [separationPx], so none overlap (all move at one speed).
 */
class FloatingDanmakuTrack(val index: Int) : DanmakuTrack<StyledDanmaku, FloatingDanmaku> {
    val items: MutableList<FloatingDanmaku> = mutableListOf()
    var separationPx: Float = 0f

    override fun place(danmaku: StyledDanmaku): FloatingDanmaku? = placeAt(danmaku, 0f)

    /** Places [danmaku] as if it had already moved [distanceX] px. */
    fun placeAt(danmaku: StyledDanmaku, distanceX: Float): FloatingDanmaku? {
        val last = items.lastOrNull()
        if (last != null && last.distanceX - distanceX < last.danmaku.danmakuWidth + separationPx) return null
        return FloatingDanmaku(danmaku, index, distanceX).also { items.add(it) }
    }

    /** Moves every danmaku [deltaPx] left and drops those gone past the left edge. */
    fun advance(deltaPx: Float, hostWidthPx: Float) {
        items.forEach { it.distanceX += deltaPx }
        items.removeAll { it.distanceX > hostWidthPx + it.danmaku.danmakuWidth }
    }

    override fun clearAll() = items.clear()
}

/** A top or bottom danmaku, shown [elapsedMillis] so far. */
class FixedDanmaku(val danmaku: StyledDanmaku, val trackIndex: Int, var elapsedMillis: Long)

/** A row that shows one fixed danmaku at a time. */
class FixedDanmakuTrack(val index: Int) : DanmakuTrack<StyledDanmaku, FixedDanmaku> {
    var current: FixedDanmaku? = null
        private set

    override fun place(danmaku: StyledDanmaku): FixedDanmaku? = placeAt(danmaku, 0L)

    fun placeAt(danmaku: StyledDanmaku, elapsedMillis: Long): FixedDanmaku? {
        if (current != null) return null
        return FixedDanmaku(danmaku, index, elapsedMillis).also { current = it }
    }

    /** Ages the shown danmaku and frees the row once it was shown [durationMillis]. */
    fun advance(deltaMillis: Long, durationMillis: Long) {
        val shown = current ?: return
        shown.elapsedMillis += deltaMillis
        if (shown.elapsedMillis >= durationMillis) current = null
    }

    fun remove(predicate: (FixedDanmaku) -> Boolean) {
        if (current?.let(predicate) == true) current = null
    }

    override fun clearAll() {
        current = null
    }
}
