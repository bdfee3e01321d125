package com.yy.myuko.feature.videoplayer.ui.progress

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The controller bar by slots: expanded (fullscreen) it is the compact layout, the slider between
 * [currentTime] and [totalTime] above the actions and [danmaku] in the middle of the actions row;
 * otherwise one row with the slider, then [playTime] before [actions].
 */
@Composable
fun PlayerControllerBar(
    isExpanded: Boolean,
    startActions: @Composable RowScope.() -> Unit,
    playTime: @Composable RowScope.() -> Unit,
    totalTime: @Composable RowScope.() -> Unit,
    currentTime: @Composable RowScope.() -> Unit,
    progressSlider: @Composable RowScope.() -> Unit,
    danmaku: @Composable RowScope.() -> Unit,
    actions: @Composable RowScope.() -> Unit,
    modifier: Modifier = Modifier,
) {
    PlayerControllerBar(
        startActions = startActions,
        progressLeading = currentTime,
        progressTrailing = totalTime,
        progressSlider = progressSlider,
        danmakuEditor = danmaku,
        endActions = {
            if (!isExpanded) playTime()
            actions()
        },
        compact = isExpanded,
        modifier = modifier,
    )
}
