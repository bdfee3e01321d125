package com.yy.myuko.shared.presentation.screen.episode.component

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.core.ui.foundation.widgets.RingProgressIndicator
import com.yy.myuko.shared.presentation.res.icon.AppIcons
import com.yy.myuko.shared.presentation.res.icon.PlayStart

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
