/*
 * Builds the danmaku settings UI: a side-sheet wrapper that reports its own visibility, and a
 * content column with four sliders and a blocked-word editor. Each slider keeps its position
 * locally in ConfigSlider and sends a full DanmakuConfig copy up only when a drag finishes, so the
 * caller's config does not change mid-drag. Blocked-word input lives in a local editor state.
 * Adding and removing words only call back to the caller, and the chips shown come from the
 * caller's blockedWords after normalization.
 */
package com.yy.myuko.shared.presentation.screen.episode.player.panel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.InputChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.feature.danmaku.config.DanmakuConfig
import com.yy.myuko.feature.videoplayer.ui.sheet.SideSheetLayout
import com.yy.myuko.shared.domain.danmaku.model.DanmakuBlockedWordPolicy
import com.yy.myuko.shared.presentation.screen.episode.component.DanmakuBlockedWordsEditorState
import com.yy.myuko.shared.presentation.screen.episode.statemachine.danmaku.DanmakuBlockedWordAddConfirmation
import org.tallator.mediamp.MediampPlayer

/**
 * The landscape danmaku settings side sheet. It reports itself visible while composed
 * ([onVisibilityChange]); [player] is the one the settings apply to.
 */
@Composable
fun DanmakuSettingsPanel(
    onBack: () -> Unit,
    danmakuConfig: DanmakuConfig,
    onConfigChange: (DanmakuConfig) -> Unit,
    player: MediampPlayer?,
    blockedWords: List<String>,
    blockedWordsEnabled: Boolean,
    blockedWordAddConfirmation: DanmakuBlockedWordAddConfirmation?,
    onVisibilityChange: (Boolean) -> Unit,
    onBlockedWordsEnabledChange: (Boolean) -> Unit,
    onBlockedWordAdd: (String) -> Unit,
    onBlockedWordRemove: (String) -> Unit,
) {
    // Keyed on Unit, so true is reported once when the panel enters composition and false once
    // when it leaves; a different onVisibilityChange passed later is not picked up by this effect.
    DisposableEffect(Unit) {
        onVisibilityChange(true)
        onDispose { onVisibilityChange(false) }
    }
    SideSheetLayout(onDismissRequest = onBack) {
        // DanmakuSettingsContent adds no scrolling itself, so the verticalScroll in this modifier
        // is what lets the column scroll inside the sheet.
        DanmakuSettingsContent(
            danmakuConfig,
            onConfigChange,
            blockedWords,
            blockedWordsEnabled,
            blockedWordAddConfirmation,
            onBlockedWordsEnabledChange,
            onBlockedWordAdd,
            onBlockedWordRemove,
            textColor = Color.White,
            modifier = Modifier
                .fillMaxSize()
                .padding(top = MyukoTheme.paddings.extraColossal, start = 48.dp, end = 32.dp)
                .verticalScroll(rememberScrollState()),
        )
    }
}

/**
 * The danmaku settings: opacity, text size, display area and speed (each reported when its drag
 * ends), then the blocked words (switch, add, remove).
 */
@Composable
fun DanmakuSettingsContent(
    config: DanmakuConfig,
    onConfigChange: (DanmakuConfig) -> Unit,
    blockedWords: List<String>,
    blockedWordsEnabled: Boolean,
    blockedWordAddConfirmation: DanmakuBlockedWordAddConfirmation?,
    onBlockedWordsEnabledChange: (Boolean) -> Unit,
    onBlockedWordAdd: (String) -> Unit,
    onBlockedWordRemove: (String) -> Unit,
    textColor: Color = MyukoTheme.colorScheme.textAndIconColorPrimary,
    modifier: Modifier = Modifier,
) {
    // Remembered without keys, so typed input survives recomposition but is lost once the content
    // leaves composition.
    var editor by remember { mutableStateOf(DanmakuBlockedWordsEditorState()) }
    // The add button never touches the editor. Only this effect replaces it, each time the
    // confirmation value changes (null included), with whatever confirmAddSuccess returns for that
    // value.
    LaunchedEffect(blockedWordAddConfirmation) {
        editor = editor.confirmAddSuccess(blockedWordAddConfirmation)
    }
    Column(modifier, verticalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.medium)) {
        // Each slider sends a copy of the whole config with one field changed. For example,
        // dragging opacity to 0.5 shows 50% and sends style.alpha = 0.5. A stored alpha below 0.2
        // is shown clamped to 0.2 but is not written back until a drag ends.
        ConfigSlider("不透明度", config.style.alpha, 0.2f..1f, textColor, { "${(it * 100).toInt()}%" }) {
            onConfigChange(config.copy(style = config.style.copy(alpha = it)))
        }
        // Font size is handled as a bare sp number: 16.7 on the slider shows as 16, because toInt
        // truncates, and is sent as 16.7.sp.
        ConfigSlider("字号", config.style.fontSize.value, 12f..28f, textColor, { "${it.toInt()}" }) {
            onConfigChange(config.copy(style = config.style.copy(fontSize = it.sp)))
        }
        // Display area is a fraction from 0.25 to 1 shown as a truncated percent; 0.333 shows 33%.
        ConfigSlider("显示区域", config.displayArea, 0.25f..1f, textColor, { "${(it * 100).toInt()}%" }) {
            onConfigChange(config.copy(displayArea = it))
        }
        ConfigSlider("弹幕速度", config.speed, 44f..176f, textColor, { "${it.toInt()}" }) {
            onConfigChange(config.copy(speed = it))
        }
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text("屏蔽词", Modifier.weight(1f), color = textColor, style = MyukoTheme.typography.bodyMedium)
            // The switch is controlled by blockedWordsEnabled, so a toggle shows only after the
            // caller passes the new value back.
            Switch(checked = blockedWordsEnabled, onCheckedChange = onBlockedWordsEnabledChange)
        }
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(
                value = editor.input,
                onValueChange = { editor = editor.updateInput(it) },
                modifier = Modifier.weight(1f),
                singleLine = true,
                placeholder = { Text("输入屏蔽词") },
            )
            // Sends the trimmed input. Input that is empty or only spaces keeps the button
            // disabled, so a blank word is never sent from here.
            TextButton(
                onClick = { onBlockedWordAdd(editor.input.trim()) },
                enabled = editor.input.isNotBlank(),
            ) { Text("添加") }
        }
        // Chips show and remove the words as returned by normalize, not the raw blockedWords
        // entries.
        val shownWords = DanmakuBlockedWordPolicy.normalize(blockedWords)
        FlowRow(horizontalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.small)) {
            shownWords.forEach { word ->
                InputChip(
                    selected = false,
                    onClick = { onBlockedWordRemove(word) },
                    label = { Text("$word ×", color = textColor) },
                )
            }
        }
    }
}

/**
 * A slider with a local position that commits on release: dragging updates only the local value
 * and its label, and releasing passes that last position to onChangeFinished.
 */
@Composable
private fun ConfigSlider(
    label: String,
    value: Float,
    range: ClosedFloatingPointRange<Float>,
    textColor: Color,
    format: (Float) -> String,
    onChangeFinished: (Float) -> Unit,
) {
    // Keyed on value, so a new value from the caller resets the local position to that value
    // clamped into range. For example, a value of 30 with the range 12..28 starts at 28.
    var current by remember(value) { mutableFloatStateOf(value.coerceIn(range)) }
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(label, color = textColor, style = MyukoTheme.typography.bodySmall)
        Slider(
            value = current,
            onValueChange = { current = it },
            onValueChangeFinished = { onChangeFinished(current) },
            valueRange = range,
            modifier = Modifier.weight(1f).padding(horizontal = MyukoTheme.paddings.medium),
        )
        // Formats the local value, so the readout follows the thumb during a drag, before anything
        // is committed.
        Text(format(current), color = textColor, style = MyukoTheme.typography.bodySmall)
    }
}
