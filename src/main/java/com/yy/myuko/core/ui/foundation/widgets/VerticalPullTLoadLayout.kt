/*
 * Implements a pull-to-refresh and pull-to-load-more container on nested scrolling. Per-edge
 * EdgeState objects hold the pulled offset and stage. A remembered NestedScrollConnection opens an
 * edge at half the finger's travel once the content cannot scroll further, and closes it one to
 * one on scroll-back. On release, it either triggers the callback and holds the edge at the
 * threshold, or animates the edge shut. EdgeHold watches the caller's loading flags and closes a
 * held edge when loading finishes, while the layout shifts the content by the open offsets and
 * places indicators in the gap.
 */
package com.yy.myuko.core.ui.foundation.widgets

import androidx.compose.animation.core.animate
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

/** 拉动的一边：顶部下拉刷新，底部上拉加载。 */
enum class LodeEdge { Top, Bottom }

/** 一边的显示阶段。 */
enum class EdgeDisplayState {
    Idle,

    /** 拉动中，未到触发距离。 */
    Pulling,

    /** 已过触发距离，松手即触发。 */
    ReleaseToLoad,
    Loading,
}

/** 触发距离与最大拉动距离。 */
class EdgeConfig(val threshold: Dp = 64.dp, val maxDistance: Dp = 96.dp)

/** 一边当前拉出的距离（像素）与阶段。 */
@Stable
class EdgeState internal constructor(internal val config: EdgeConfig) {
    /**
     * Kept in pixels between 0 and maxDistance by pull; the animations also write it.
     */
    var offset by mutableFloatStateOf(0f)
        internal set
    var displayState by mutableStateOf(EdgeDisplayState.Idle)
        internal set
    /**
     * Set on every composition of the layout from the config's threshold. Before that, the
     * placeholder of 1 makes distanceFraction equal the raw offset.
     */
    internal var thresholdPx = 1f

    /** 拉出距离与触发距离之比，可大于 1。 */
    val distanceFraction: Float get() = offset / thresholdPx

    /** [distanceFraction] 限制在 0..1。 */
    val progress: Float get() = distanceFraction.coerceIn(0f, 1f)
}

/**
 * 拉动布局的状态。[top] 为 null 表示不能下拉刷新，[bottom] 为 null 表示不能上拉加载；
 * [autoLoadMore] 为 true 时列表滚到底即加载，不必上拉。
 */
@Stable
class LoadLayoutState(
    refreshEnabled: Boolean = true,
    loadMoreEnabled: Boolean = true,
    val autoLoadMore: Boolean = false,
    config: EdgeConfig = EdgeConfig(),
) {
    /**
     * Both edges get the same config, so the threshold and maximum distance are shared.
     */
    val top: EdgeState? = if (refreshEnabled) EdgeState(config) else null
    val bottom: EdgeState? = if (loadMoreEnabled) EdgeState(config) else null
}

@Composable
fun rememberLoadLayoutState(
    refreshEnabled: Boolean = true,
    loadMoreEnabled: Boolean = true,
    autoLoadMore: Boolean = false,
): LoadLayoutState = remember(refreshEnabled, loadMoreEnabled, autoLoadMore) {
    // Any change to the three flags creates a new state, dropping open offsets and stages.
    LoadLayoutState(refreshEnabled, loadMoreEnabled, autoLoadMore)
}

/**
 * 默认的边缘提示：转圈加文字（下拉刷新/释放刷新/刷新中，上拉加载/释放加载/加载中）。
 */
@Composable
fun DefaultEdgeIndicator(
    lodeEdge: LodeEdge,
    displayState: EdgeDisplayState,
    color: Color = LocalContentColor.current,
    textStyle: TextStyle = LocalTextStyle.current,
    spacing: Dp = 4.dp,
) {
    val top = lodeEdge == LodeEdge.Top
    val text = when (displayState) {
        // Idle and Pulling share a label; only the Loading stage adds the spinner.
        EdgeDisplayState.Idle, EdgeDisplayState.Pulling -> if (top) "下拉刷新" else "上拉加载更多"
        EdgeDisplayState.ReleaseToLoad -> if (top) "释放刷新" else "释放加载"
        EdgeDisplayState.Loading -> if (top) "刷新中..." else "加载中..."
    }
    Row(
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (displayState == EdgeDisplayState.Loading) {
            RingProgressIndicator(Modifier.size(16.dp), color = color)
        }
        Text(text, style = textStyle, color = color)
    }
}

/**
 * 下拉刷新、上拉加载的竖直布局。内容顶到头后继续下拉露出顶部提示，超过触发距离松手调用
 * [onRefresh]（返回 true 表示已开始刷新，之后随 [isRefreshing] 收回）；底部同理调用 [onLoadMore]。
 */
@Composable
fun VerticalPullTLoadLayout(
    isRefreshing: Boolean,
    onRefresh: () -> Boolean,
    modifier: Modifier = Modifier,
    refreshEnabled: Boolean = true,
    state: LoadLayoutState = rememberLoadLayoutState(),
    isLoadingMore: Boolean = false,
    onLoadMore: (() -> Boolean)? = null,
    edgeContent: @Composable (LodeEdge, EdgeDisplayState, Float) -> Unit = { edge, display, _ ->
        DefaultEdgeIndicator(edge, display)
    },
    content: @Composable () -> Unit,
) {
    val density = LocalDensity.current
    val currentOnRefresh by rememberUpdatedState(onRefresh)
    val currentOnLoadMore by rememberUpdatedState(onLoadMore)
    // refreshEnabled applies here as well, so the top edge needs both the state's flag and this
    // parameter. The bottom edge exists only when onLoadMore is given.
    val top = state.top?.takeIf { refreshEnabled }
    val bottom = state.bottom?.takeIf { onLoadMore != null }
    for (edge in listOfNotNull(top, bottom)) {
        edge.thresholdPx = with(density) { edge.config.threshold.toPx() }
    }
    // A running refresh or load holds its edge open at the threshold; it closes when it ends.
    EdgeHold(top, isRefreshing)
    EdgeHold(bottom, isLoadingMore)
    // The remembered connection reads these, so it sees the latest flags without being rebuilt.
    val currentRefreshing by rememberUpdatedState(isRefreshing)
    val currentLoadingMore by rememberUpdatedState(isLoadingMore)
    val connection = remember(top, bottom, state) {
        object : NestedScrollConnection {
            fun pull(edge: EdgeState, delta: Float) {
                val max = with(density) { edge.config.maxDistance.toPx() }
                edge.offset = (edge.offset + delta).coerceIn(0f, max)
                // Worked example at density 2 with the default config: threshold 128 px, max 192
                // px. An offset of 100 gives Pulling, 130 gives ReleaseToLoad, 0 gives Idle, and a
                // pull past 192 stops there.
                edge.displayState = when {
                    edge.offset == 0f -> EdgeDisplayState.Idle
                    edge.offset >= edge.thresholdPx -> EdgeDisplayState.ReleaseToLoad
                    else -> EdgeDisplayState.Pulling
                }
            }

            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                // Scrolling back first closes an open edge before the content moves.
                if (top != null && top.offset > 0f && available.y < 0f && !currentRefreshing) {
                    val before = top.offset
                    pull(top, available.y)
                    // Consumes only what the edge closed. With offset 50 and available.y −80, the
                    // edge closes to 0 and this returns −50, leaving −30 for the content.
                    return Offset(0f, top.offset - before)
                }
                if (bottom != null && bottom.offset > 0f && available.y > 0f && !currentLoadingMore) {
                    val before = bottom.offset
                    pull(bottom, -available.y)
                    // Mirrored for the bottom edge: a downward scroll shrinks it, consumed one to
                    // one.
                    return Offset(0f, before - bottom.offset)
                }
                return Offset.Zero
            }

            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
                // Leftover upward scroll means the content has hit its end. With autoLoadMore,
                // this calls onLoadMore on every such event, from drags and flings alike, until
                // isLoadingMore turns true, and it ignores the return value.
                if (available.y < 0f && bottom != null && state.autoLoadMore && !currentLoadingMore) {
                    currentOnLoadMore?.invoke()
                }
                // Only drags open an edge; a fling that runs out of content is left alone.
                if (source != NestedScrollSource.UserInput) return Offset.Zero
                // Half the finger's travel, so the edge resists the pull.
                if (available.y > 0f && top != null && !currentRefreshing) {
                    pull(top, available.y / 2)
                    // The whole delta is consumed although the edge moved half of it: available.y
                    // 40 opens the top edge by 20.
                    return Offset(0f, available.y)
                }
                // With autoLoadMore, the bottom edge is never pulled open; loading comes from the
                // call above instead.
                if (available.y < 0f && bottom != null && !currentLoadingMore && !state.autoLoadMore) {
                    pull(bottom, -available.y / 2)
                    return Offset(0f, available.y)
                }
                return Offset.Zero
            }

            /**
             * Runs when the drag ends. It returns zero, so the content still flings with the full
             * velocity. The two releases run one after another, the second waiting for the first
             * one's animation.
             */
            override suspend fun onPreFling(available: Velocity): Velocity {
                release(top) { currentOnRefresh() }
                release(bottom) { currentOnLoadMore?.invoke() ?: false }
                return Velocity.Zero
            }

            suspend fun release(edge: EdgeState?, trigger: () -> Boolean) {
                if (edge == null || edge.offset == 0f || edge.displayState == EdgeDisplayState.Loading) return
                // Short-circuiting means trigger runs only from ReleaseToLoad. A false return is
                // treated like a pull short of the threshold and sends the edge back to 0.
                val started = edge.displayState == EdgeDisplayState.ReleaseToLoad && trigger()
                if (started) {
                    edge.displayState = EdgeDisplayState.Loading
                    // Settles at the threshold and stays there. EdgeHold closes it once the
                    // loading flag has gone true and back to false.
                    animate(edge.offset, edge.thresholdPx) { value, _ -> edge.offset = value }
                } else {
                    animate(edge.offset, 0f) { value, _ -> edge.offset = value }
                    // The stage changes only after the closing animation, so the previous label
                    // stays visible while the edge closes.
                    edge.displayState = EdgeDisplayState.Idle
                }
            }
        }
    }
    Box(modifier.nestedScroll(connection)) {
        val topOffset = top?.offset ?: 0f
        val bottomOffset = bottom?.offset ?: 0f
        // Content moves down by the top offset and up by the bottom one, so an open edge pushes it
        // aside instead of covering it.
        Box(Modifier.offset { IntOffset(0, (topOffset - bottomOffset).roundToInt()) }) { content() }
        if (top != null && topOffset > 0f) {
            // The indicator box is exactly as tall as the open distance and receives the top
            // edge's stage and progress.
            Box(
                Modifier.fillMaxWidth().height(with(density) { topOffset.toDp() }).align(Alignment.TopCenter),
                contentAlignment = Alignment.Center,
            ) { edgeContent(LodeEdge.Top, top.displayState, top.progress) }
        }
        // With autoLoadMore, this indicator also shows while loading at offset 0. Its height is at
        // least half the threshold (32 dp by default), but the content is only shifted by the real
        // offset, so at small offsets the box overlaps the bottom of the content. isLoadingMore
        // forces the Loading stage.
        if (bottom != null && (bottomOffset > 0f || (isLoadingMore && state.autoLoadMore))) {
            Box(
                Modifier.fillMaxWidth().height(with(density) { bottomOffset.toDp() }.coerceAtLeast(bottom.config.threshold / 2))
                    .align(Alignment.BottomCenter),
                contentAlignment = Alignment.Center,
            ) { edgeContent(LodeEdge.Bottom, if (isLoadingMore) EdgeDisplayState.Loading else bottom.displayState, bottom.progress) }
        }
    }
}

/** 加载进行中保持该边为 Loading；加载结束时收回到 0。 */
@Composable
private fun EdgeHold(edge: EdgeState?, loading: Boolean) {
    // Restarts only when the edge or the flag changes, so it acts on transitions only.
    LaunchedEffect(edge, loading) {
        if (edge == null) return@LaunchedEffect
        if (loading) {
            // An edge that is closed when loading starts keeps its stage and stays closed.
            if (edge.offset > 0f) edge.displayState = EdgeDisplayState.Loading
        } else if (edge.displayState == EdgeDisplayState.Loading || edge.offset > 0f) {
            // Covers both a finished load and an edge left open. The stage resets only after the
            // animation ends.
            animate(edge.offset, 0f) { value, _ -> edge.offset = value }
            edge.displayState = EdgeDisplayState.Idle
        }
    }
}

/**
 * 以单个刷新图标作顶部提示、默认文字作底部提示的形式：下拉调用 [onVerticalDragPullDown]，
 * 上拉（[shouldEnablePullToLoad] 时）调用 [onPullToLoadLoad]。
 */
@Composable
fun VerticalPullTLoadLayout(
    isRefreshing: Boolean,
    onVerticalDragPullDown: () -> Boolean,
    modifier: Modifier = Modifier,
    isLoadingExtend: Boolean = false,
    onPullToLoadLoad: (() -> Boolean)? = null,
    shouldEnablePullToLoad: Boolean = true,
    loadState: LoadLayoutState = rememberLoadLayoutState(),
    refreshIcon: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    // The progress argument is dropped and the icon gets no stage, so the top indicator looks the
    // same while pulling and loading. A false shouldEnablePullToLoad passes null, which removes
    // the bottom edge.
    VerticalPullTLoadLayout(
        isRefreshing = isRefreshing,
        onRefresh = onVerticalDragPullDown,
        modifier = modifier,
        state = loadState,
        isLoadingMore = isLoadingExtend,
        onLoadMore = onPullToLoadLoad?.takeIf { shouldEnablePullToLoad },
        edgeContent = { edge, display, _ ->
            if (edge == LodeEdge.Top) Box(Modifier.size(24.dp)) { refreshIcon() } else DefaultEdgeIndicator(edge, display)
        },
        content = content,
    )
}
