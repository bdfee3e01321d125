/*
 * Wraps the shared danmaku settings content in a portrait bottom sheet. The config and
 * blocked-word values and callbacks pass straight through, and the sheet keeps no settings state
 * of its own.
 */
package com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.feature.danmaku.config.DanmakuConfig
import com.yy.myuko.shared.presentation.screen.episode.player.panel.DanmakuSettingsContent
import com.yy.myuko.shared.presentation.screen.episode.statemachine.danmaku.DanmakuBlockedWordAddConfirmation
import org.tallator.mediamp.MediampPlayer

/** The portrait danmaku settings sheet (the same settings as the landscape side sheet). */
@Composable
fun VerticalDanmakuSettingsPanel(
    visible: Boolean,
    config: DanmakuConfig,
    onChange: (DanmakuConfig) -> Unit,
    onDismissRequest: () -> Unit,
    player: MediampPlayer?,
    blockedWords: List<String>,
    blockedWordsEnabled: Boolean,
    blockedWordAddConfirmation: DanmakuBlockedWordAddConfirmation?,
    onBlockedWordsEnabledChange: (Boolean) -> Unit,
    onBlockedWordAdd: (String) -> Unit,
    onBlockedWordRemove: (String) -> Unit,
    isCompact: Boolean = false,
    modifier: Modifier = Modifier,
) {
    // isCompact picks the opening height: a non-compact sheet opens fully expanded. Closing goes
    // through onDismissRequest, and the caller turns visible off.
    VerticalPanelSheet(
        visible = visible,
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        expanded = !isCompact,
        title = { PanelTitle("弹幕设置") },
    ) { _ ->
        PanelCard {
            // Edits come back as whole DanmakuConfig values through onChange. The blocked-word
            // switch, additions and removals go out through their own callbacks, and the pending
            // add confirmation is passed in for the content to show.
            DanmakuSettingsContent(
                config,
                onChange,
                blockedWords,
                blockedWordsEnabled,
                blockedWordAddConfirmation,
                onBlockedWordsEnabledChange,
                onBlockedWordAdd,
                onBlockedWordRemove,
                modifier = Modifier.padding(MyukoTheme.paddings.huge),
            )
        }
    }
}
