/*
 * Supplies small fixed pieces of content for the control bar slots: Chinese text labels, Material
 * icons, a random danmaku placeholder and empty bodies that draw nothing. Functions with a
 * RowScope parameter never use it. They take the scope as an argument rather than a receiver, so a
 * RowScope slot calls them as, for example, clarityLabelContent(this).
 */
package com.yy.myuko.feature.videoplayer.ui.progress

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Send
import androidx.compose.material.icons.rounded.SettingsSuggest
import androidx.compose.material.icons.rounded.SkipNext
import androidx.compose.material3.Icon
import androidx.compose.material3.SliderState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

@Composable
fun sendIconContent() {
    Icon(
        Icons.AutoMirrored.Rounded.Send,
        contentDescription = "发送"
    )
}

@Composable
fun clarityLabelContent(scope: RowScope) {
    // The color is fixed to white rather than taken from the surrounding content color, unlike
    // cancelLabelContent, which sets none.
    Text(
        text = "清晰度",
        color = Color.White
    )
}

@Composable
fun danmakuSettingsIconContent() {
    Icon(
        Icons.Rounded.SettingsSuggest,
        contentDescription = "弹幕设置"
    )
}

@Composable
fun cancelLabelContent(scope: RowScope) {
    Text(text = "取消")
}

/**
 * Empty bodies let callers fill optional slots with content that renders nothing.
 */
@Composable
fun emptyTrailingContent(scope: RowScope) {
}

@Composable
fun emptyLeadingContent(scope: RowScope) {
}

@Composable
fun sourceLabelContent(scope: RowScope) {
    Text(
        text = "播放源",
        color = Color.White
    )
}

@Composable
fun episodeLabelContent(scope: RowScope) {
    Text(
        text = "选集",
        color = Color.White
    )
}

@Composable
fun speedLabelContent(scope: RowScope) {
    Text(
        text = "倍速",
        color = Color.White
    )
}

@Composable
fun danmakuPlaceholderContent() {
    // remember keeps one random placeholder while this stays in composition, so recomposition does
    // not swap the text. It is cut to one ellipsized line.
    Text(
        text = remember { PlayerControllerDefaults.randomDanmakuPlaceholder() },
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

@Composable
fun emptySliderContent(state: SliderState) {
}

@Composable
fun introOutroLabelContent(scope: RowScope) {
    Text(
        text = "片头/尾",
        color = Color.White
    )
}

@Composable
fun nextEpisodeIconContent() {
    // Sized to 36dp, larger than the default Material icon size of 24dp used by the other icons
    // here.
    Icon(
        imageVector = Icons.Rounded.SkipNext,
        contentDescription = "下一集",
        modifier = Modifier.size(36.dp)
    )
}

@Composable
fun emptyScopeContent(scope: RowScope) {
}
