/*
 * Builds the portrait more-settings sheet from values the caller owns: the current speed, the
 * sleep timer label and the skip configuration. Every change is reported through callbacks instead
 * of being stored here. The sheet stacks two cards: speed chips with three entry rows, then the
 * skip settings. The entry rows only report a click; opening the timer, danmaku or play-source
 * panel is up to the caller.
 */
package com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.shared.domain.playback.model.SkipConfiguration
import com.yy.myuko.shared.presentation.screen.episode.model.SkipConfigurationUpdate
import com.yy.myuko.shared.presentation.screen.episode.player.panel.SkipSettingsContent

/** Playback speeds offered in the more-settings panel. */
private val MoreSettingsSpeeds = listOf(0.75f, 1.0f, 1.25f, 1.5f, 2.0f, 3.0f)

/**
 * The portrait "more" panel: playback speed, the sleep timer (its running label, if any), the
 * danmaku settings and play source entries and the skip intro/outro settings.
 */
@Composable
fun VerticalMoreSettingsPanel(
    visible: Boolean,
    playbackSpeed: Float,
    onPlaybackSpeedChanged: (Float) -> Unit,
    sleepTimerLabel: String?,
    onSleepTimerClick: () -> Unit,
    onDanmakuSettingsClick: () -> Unit,
    onPlaySourceClick: () -> Unit,
    skipConfiguration: SkipConfiguration,
    isSkipConfigurationLoaded: Boolean,
    onSkipConfigurationChanged: (SkipConfigurationUpdate) -> Unit,
    onDismissRequest: () -> Unit,
    isCompact: Boolean = false,
    skipConfigurationRevision: Long = 0L,
    modifier: Modifier = Modifier,
) {
    VerticalPanelSheet(
        visible = visible,
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        expanded = !isCompact,
        title = { PanelTitle("更多设置") },
    ) { _ ->
        PanelCard {
            Text(
                "倍速",
                Modifier.padding(horizontal = MyukoTheme.paddings.huge, vertical = MyukoTheme.paddings.medium),
                color = MyukoTheme.colorScheme.textAndIconColorSecondary,
                style = MyukoTheme.typography.bodySmall,
            )
            Row(
                Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = MyukoTheme.paddings.huge),
                horizontalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.medium),
            ) {
                // A chip is selected by exact Float equality, so a speed outside the list, such as
                // 1.1f, leaves every chip unselected. Labels use Float's toString, so 1.0f reads
                // "1.0x".
                MoreSettingsSpeeds.forEach { speed ->
                    FilterChip(
                        selected = speed == playbackSpeed,
                        onClick = { onPlaybackSpeedChanged(speed) },
                        label = { Text("${speed}x") },
                    )
                }
            }
            // Without a running timer, the row shows a fixed fallback label in place of null.
            SettingsEntryRow("定时关闭", sleepTimerLabel ?: "不开启", onSleepTimerClick)
            SettingsEntryRow("弹幕设置", null, onDanmakuSettingsClick)
            SettingsEntryRow("播放源", null, onPlaySourceClick)
        }
        PanelCard {
            // When skipConfigurationRevision changes, key discards SkipSettingsContent's
            // remembered state and composes it again from skipConfiguration.
            key(skipConfigurationRevision) {
                SkipSettingsContent(
                    skipConfiguration,
                    isSkipConfigurationLoaded,
                    onSkipConfigurationChanged,
                    Modifier.padding(MyukoTheme.paddings.huge),
                )
            }
        }
    }
}

/**
 * The whole row is the click target. The label takes the free width, and the value (when non-null)
 * and a trailing arrow sit at the end.
 */
@Composable
private fun SettingsEntryRow(label: String, value: String?, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick)
            .padding(horizontal = MyukoTheme.paddings.huge, vertical = MyukoTheme.paddings.large),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(label, Modifier.weight(1f), color = MyukoTheme.colorScheme.textAndIconColorPrimary, style = MyukoTheme.typography.bodyMedium)
        if (value != null) {
            Text(value, color = MyukoTheme.colorScheme.textAndIconColorSecondary, style = MyukoTheme.typography.bodySmall)
        }
        Text(" >", color = MyukoTheme.colorScheme.textAndIconColorSecondary)
    }
}
