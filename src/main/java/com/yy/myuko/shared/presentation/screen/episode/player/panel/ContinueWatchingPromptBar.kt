/*
 * Draws a toast-styled row that offers to resume playback from a saved position. The caller passes
 * the position in milliseconds and two callbacks. The close icon calls onClose, and the
 * brand-coloured label calls onJumpToPlay. The bar keeps no state of its own, so hiding it after
 * either tap is up to the caller.
 */
package com.yy.myuko.shared.presentation.screen.episode.player.panel

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

import com.yy.myuko.core.platform.formatDurationMs
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.shared.presentation.res.icon.AppIcons
import com.yy.myuko.shared.presentation.res.icon.CloseWhite

/**
 * progressMs is only formatted for display here; seeking to it is left to onJumpToPlay.
 */
@Composable
fun ContinueWatchingPromptBar(
    modifier: Modifier = Modifier,
    progressMs: Long,
    onClose: (() -> Unit),
    onJumpToPlay: (() -> Unit),
) {
    // Background comes before padding, so the toast colour and rounded shape extend under the
    // large inner padding instead of being inset by it.
    Row(
        horizontalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.large),
        modifier = modifier.background(
            color = MyukoTheme.colorScheme.bgColorToast,
            shape = MyukoTheme.shapes.smallMedium,
        ).padding(
            MyukoTheme.paddings.large,
        ),
        verticalAlignment = Alignment.Companion.CenterVertically,
    ) {
        // Only this icon and the last label are clickable; the middle text is not.
        Icon(
            imageVector = AppIcons.CloseWhite,
            contentDescription = null,
            modifier = Modifier.clickable(
                onClick = onClose,
            ),
            tint = Color.White,
        )
        // The 16.sp font size overrides the size from the labelMedium style.
        Text(
            text = "上次观看进度 ${formatDurationMs(progressMs)}",
            color = Color.White,
            style = MyukoTheme.typography.labelMedium,
            fontSize = 16.sp,
        )
        // The brand colour sets this action label apart from the white progress text.
        Text(
            text = "跳转播放",
            color = MyukoTheme.colorScheme.brandColor,
            style = MyukoTheme.typography.labelMedium,
            fontSize = 16.sp,
            modifier = Modifier.clickable(
                onClick = onJumpToPlay,
            ),
        )
    }
}
