package com.yy.myuko.feature.videoplayer.ui.progress

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Fullscreen
import androidx.compose.material.icons.rounded.FullscreenExit
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.yy.myuko.feature.videoplayer.data.MediaCacheProgressInfo
import kotlinx.coroutines.flow.Flow

/** The standard pieces of the player's controller bar. */
object PlayerControllerDefaults {
    private val danmakuPlaceholders = listOf(
        "发个弹幕，和大家一起看",
        "来都来了，发条弹幕吧",
        "此处可以发弹幕哦",
    )

    /** One of the danmaku input's placeholder texts, picked at random. */
    fun randomDanmakuPlaceholder(): String = danmakuPlaceholders.random()

    @Composable
    private fun ControllerTextButton(onClick: () -> Unit, label: @Composable (RowScope) -> Unit) {
        TextButton(onClick = onClick) { label(this) }
    }

    /** Opens the skip intro/outro settings. */
    @Composable
    fun SkipHeaderTailerIcon(onClick: () -> Unit) = ControllerTextButton(onClick) { introOutroLabelContent(it) }

    /** Opens the play source (line) list. */
    @Composable
    fun PlaySourceIcon(onClick: () -> Unit) = ControllerTextButton(onClick) { sourceLabelContent(it) }

    /** Opens the playback speed list. */
    @Composable
    fun PlaySpeedIcon(onClick: () -> Unit) = ControllerTextButton(onClick) { speedLabelContent(it) }

    /** Opens the episode list. */
    @Composable
    fun SelectEpisodeIcon(onClick: () -> Unit) = ControllerTextButton(onClick) { episodeLabelContent(it) }

    /** Opens the resolution list. */
    @Composable
    fun ResolutionIcon(onClick: () -> Unit) = ControllerTextButton(onClick) { clarityLabelContent(it) }

    /** Enters (or, when [isFullscreen], leaves) fullscreen. */
    @Composable
    fun FullscreenIcon(isFullscreen: Boolean, onClick: () -> Unit) {
        IconButton(onClick = onClick) {
            Icon(
                imageVector = if (isFullscreen) Icons.Rounded.FullscreenExit else Icons.Rounded.Fullscreen,
                contentDescription = if (isFullscreen) "退出全屏" else "全屏",
                tint = Color.White,
            )
        }
    }

    /** The tappable danmaku input placeholder; a tap opens the real input. */
    @Composable
    fun DanmakuInputBox(onClick: () -> Unit, modifier: Modifier = Modifier) {
        Row(
            modifier = modifier
                .background(Color.White.copy(alpha = 0.16f), CircleShape)
                .clickable(onClick = onClick)
                .padding(horizontal = 12.dp, vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            CompositionLocalProvider(LocalContentColor provides Color.White.copy(alpha = 0.66f)) {
                danmakuPlaceholderContent()
            }
        }
    }

    /**
     * The bar's progress slider over [state], with the cached ranges [cacheProgressFlow] reports;
     * [content] is laid over it. [showFullscreen] tells that the bar is the expanded (fullscreen)
     * one; the slider is the same in both.
     */
    @Composable
    fun MediaProgressSlider(
        cacheProgressFlow: Flow<MediaCacheProgressInfo>,
        state: PlayerProgressSliderState,
        modifier: Modifier = Modifier,
        content: (@Composable BoxScope.() -> Unit)? = null,
        showFullscreen: Boolean = false,
    ) {
        val cache by cacheProgressFlow.collectAsState(MediaCacheProgressInfo.Empty)
        Box(modifier, contentAlignment = Alignment.Center) {
            MediaProgressSlider(state, { cache }, Modifier.fillMaxWidth())
            content?.invoke(this)
        }
    }
}
