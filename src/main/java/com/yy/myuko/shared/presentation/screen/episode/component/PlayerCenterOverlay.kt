/*
 * Draws the centre layer of the episode player. PlayerCenterOverlay switches on a
 * CenterOverlayState and builds each case from a few shared private pieces: a loading ring, a play
 * icon, white message text, brand-coloured text buttons and an error block of a message over a row
 * of buttons. No click is handled here. Each one goes out through a caller-supplied callback, and
 * the two error states and the unavailable state all route their back button to onErrorBackClick.
 */
package com.yy.myuko.shared.presentation.screen.episode.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.core.ui.foundation.widgets.RingProgressIndicator
import com.yy.myuko.shared.presentation.res.icon.AppIcons
import com.yy.myuko.shared.presentation.res.icon.PlayStart
import com.yy.myuko.shared.presentation.res.icon.Return
import com.yy.myuko.shared.presentation.screen.episode.StuckLevel

// ---- 共用子组件 ----

@Composable
private fun loadingIndicator() {
    // Shared 16dp loading ring in the theme's brand colour.
    RingProgressIndicator(
        Modifier.size(16.dp),
        MyukoTheme.colorScheme.brandColor,
        2.dp,
        Color.Transparent,
    )
}

@Composable
private fun playIcon() {
    // Content description "播放" labels the icon; width is at least 40dp unless the parent sets a
    // minimum.
    Icon(
        AppIcons.PlayStart,
        "播放",
        Modifier.defaultMinSize(minWidth = 40.dp),
        Color.White,
    )
}

// ---- 中央覆盖层 ----

/**
 * What shows in the middle of the player for [state]: nothing while playing or paused, the play
 * button (and back button) while inactive, the loading ring while loading or buffering, and the
 * message with its buttons on an error or a VIP episode. [position] is the player position at the
 * time, kept by the caller so the overlay recomposes with it.
 */
@Composable
fun PlayerCenterOverlay(
    state: CenterOverlayState,
    modifier: Modifier = Modifier,
    onPlayClick: () -> Unit = {},
    onSourceClick: () -> Unit = {},
    onBackClick: () -> Unit = {},
    onErrorBackClick: () -> Unit = {},
    onVipExchangeClick: () -> Unit = {},
    onPreviousEpisodeClick: () -> Unit = {},
    position: Long = 0L,
) {
    // Children are centred by default. Only the back button overrides this with its own TopStart
    // alignment, so it can sit in the corner while the play button stays in the middle.
    Box(modifier, contentAlignment = Alignment.Center) {
        when (state) {
            // No overlay is drawn in these states, but the Box still takes up the space its
            // modifier gives it.
            CenterOverlayState.Playing, CenterOverlayState.Paused -> Unit
            is CenterOverlayState.Inactive -> {
                if (state.showBackButton) {
                    IconButton(onBackClick, Modifier.align(Alignment.TopStart)) {
                        Icon(AppIcons.Return, "返回", tint = Color.White)
                    }
                }
                when {
                    // pendingPlay is checked first, so a requested play shows the ring even when
                    // showPlayButton is also true. If both are false, only the optional back
                    // button appears.
                    state.pendingPlay -> loadingIndicator()
                    state.showPlayButton -> IconButton(onPlayClick) { playIcon() }
                }
            }
            is CenterOverlayState.Loading -> Column(horizontalAlignment = Alignment.CenterHorizontally) {
                loadingIndicator()
                // When the level is None, stuckText returns null and only the ring is shown. The
                // longer waits add a line of text under it.
                stuckText(state.stuckLevel)?.let { overlayText(it) }
            }
            CenterOverlayState.Buffering -> loadingIndicator()
            CenterOverlayState.AdLoading -> Column(horizontalAlignment = Alignment.CenterHorizontally) {
                loadingIndicator()
                overlayText("广告加载中")
            }
            CenterOverlayState.VipRequired -> Column(horizontalAlignment = Alignment.CenterHorizontally) {
                overlayText("本集为会员专享")
                // The buttons are 12dp apart. Exchange comes first and previous episode second.
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    overlayButton("兑换会员", onVipExchangeClick)
                    overlayButton("上一集", onPreviousEpisodeClick)
                }
            }
            is CenterOverlayState.PlaybackError -> errorContent(
                state.message.ifEmpty { "播放失败" },
                state.showSwitchSource,
                onSourceClick,
                onErrorBackClick,
            )
            is CenterOverlayState.SourceError -> errorContent(state.message, state.showSwitchSource, onSourceClick, onErrorBackClick)
            is CenterOverlayState.Unavailable -> Column(horizontalAlignment = Alignment.CenterHorizontally) {
                overlayText(state.message)
                overlayButton("返回", onErrorBackClick)
            }
        }
    }
}

/**
 * PlaybackError swaps in a default text for an empty message before calling here. SourceError
 * passes its message through unchanged, even when it is empty.
 */
@Composable
private fun errorContent(message: String, showSwitchSource: Boolean, onSourceClick: () -> Unit, onBackClick: () -> Unit) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        overlayText(message)
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // The switch-source button is shown only when its flag is set, but the back button is
            // always present.
            if (showSwitchSource) overlayButton("换源", onSourceClick)
            overlayButton("返回", onBackClick)
        }
    }
}

/**
 * This when is used as an expression, so any new StuckLevel value needs its own case here or the
 * file will not compile.
 */
private fun stuckText(level: StuckLevel): String? = when (level) {
    StuckLevel.None -> null
    StuckLevel.Calming -> "正在努力加载…"
    StuckLevel.Humorous -> "网络有点慢，再等等"
    StuckLevel.Upgrade -> "加载较慢，可尝试换源"
}

@Composable
private fun overlayText(text: String) {
    // The 8dp padding keeps the message clear of the ring or the buttons stacked next to it in a
    // Column.
    Text(text, color = Color.White, style = MyukoTheme.typography.bodyMedium, modifier = Modifier.padding(8.dp))
}

@Composable
private fun overlayButton(text: String, onClick: () -> Unit) {
    // The label takes the brand colour, matching the loading ring, instead of the white used for
    // plain text.
    TextButton(onClick) { Text(text, color = MyukoTheme.colorScheme.brandColor) }
}
