/*
 * Edits when playback skips the intro and outro: a switch turns skipping on and off, and two range
 * sliders set the intro window from the start and the outro window counted back from the end.
 * Slider positions live in local state while dragging and go out as one update when a drag ends,
 * while the switch reports each flip at once. Stored values come back through configuration and
 * revision, and a change to either resets the local slider state. Until isLoaded is true, every
 * control stays disabled.
 */
package com.yy.myuko.shared.presentation.screen.episode.player.panel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.RangeSlider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.feature.videoplayer.ui.sheet.SideSheetLayout
import com.yy.myuko.shared.domain.playback.model.SkipConfiguration
import com.yy.myuko.shared.presentation.screen.episode.model.SkipConfigurationUpdate

/** Longest intro or outro that can be set, in seconds. */
private const val SKIP_RANGE_MAX_SECONDS = 600f

/**
 * The skip intro/outro side sheet. [revision] is the configuration's save count: the sliders take
 * the stored values again whenever it changes.
 */
@Composable
fun SkipPanel(
    onDismissRequest: () -> Unit,
    configuration: SkipConfiguration,
    isLoaded: Boolean,
    onUpdate: (SkipConfigurationUpdate) -> Unit,
    revision: Long,
) {
    SideSheetLayout(onDismissRequest = onDismissRequest) {
        // key drops and rebuilds the content whenever revision changes, which discards the
        // remembered ranges and the scroll position. The reset happens even when the new
        // configuration equals the old one, a case where remember(configuration) alone would keep
        // a dragged value.
        androidx.compose.runtime.key(revision) {
            SkipSettingsContent(
                configuration,
                isLoaded,
                onUpdate,
                Modifier
                    .fillMaxSize()
                    .padding(top = MyukoTheme.paddings.extraColossal)
                    .padding(start = 64.dp, end = 32.dp)
                    .verticalScroll(rememberScrollState()),
            )
        }
    }
}

/**
 * The switch and the two ranges: the intro (from the start) and the outro (seconds before the
 * end). A range is reported when its drag ends; nothing can be changed before the stored
 * configuration is loaded.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SkipSettingsContent(
    configuration: SkipConfiguration,
    isLoaded: Boolean,
    onUpdate: (SkipConfigurationUpdate) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Because the state is keyed on configuration, a configuration that compares unequal replaces
    // the dragged range; between such changes the range survives recomposition.
    var intro by remember(configuration) {
        mutableStateOf(configuration.introStartSeconds.toFloat()..configuration.introEndSeconds.toFloat())
    }
    // The outro slider works in seconds before the end, so its lower thumb is the outro's end and
    // its upper thumb is its start. With a start 90 s and an end 0 s before the end, the range is
    // 0..90.
    var outro by remember(configuration) {
        mutableStateOf(
            configuration.outroEndSecondsBeforeEnd.toFloat()..configuration.outroStartSecondsBeforeEnd.toFloat(),
        )
    }
    Column(modifier, verticalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.large)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text("跳过片头片尾", Modifier.weight(1f), color = Color.White, style = MyukoTheme.typography.bodyMedium)
            // The switch reads configuration directly rather than local state, so it flips only
            // once the caller supplies an updated configuration.
            Switch(
                checked = configuration.isEnabled,
                onCheckedChange = { onUpdate(SkipConfigurationUpdate.Enabled(it)) },
                enabled = isLoaded,
            )
        }
        // toInt truncates and the slider has no steps, so a thumb at 89.7 both shows and reports
        // 89.
        Text("片头 ${intro.start.toInt()}s - ${intro.endInclusive.toInt()}s", color = Color.White, style = MyukoTheme.typography.bodySmall)
        // onValueChange only moves the local range; onValueChangeFinished sends one update per
        // drag.
        RangeSlider(
            value = intro,
            onValueChange = { intro = it },
            onValueChangeFinished = {
                onUpdate(SkipConfigurationUpdate.IntroRange(intro.start.toInt(), intro.endInclusive.toInt()))
            },
            valueRange = 0f..SKIP_RANGE_MAX_SECONDS,
            enabled = isLoaded && configuration.isEnabled,
            startThumb = ComposableSingletonsSkipPanel.startThumb,
            endThumb = ComposableSingletonsSkipPanel.endThumb,
        )
        // The label reads larger value first, and OutroRange receives the same order, e.g. 90 then
        // 0.
        Text("片尾 结束前 ${outro.endInclusive.toInt()}s - ${outro.start.toInt()}s", color = Color.White, style = MyukoTheme.typography.bodySmall)
        RangeSlider(
            value = outro,
            onValueChange = { outro = it },
            onValueChangeFinished = {
                onUpdate(SkipConfigurationUpdate.OutroRange(outro.endInclusive.toInt(), outro.start.toInt()))
            },
            valueRange = 0f..SKIP_RANGE_MAX_SECONDS,
            enabled = isLoaded && configuration.isEnabled,
            startThumb = ComposableSingletonsSkipPanel.startThumb,
            endThumb = ComposableSingletonsSkipPanel.endThumb,
        )
    }
}

/** A range slider thumb: a white dot ringed in [color]. */
@Composable
internal fun SkipRangeThumb(color: Color) {
    // The 16dp coloured disc minus 2dp of padding on each side leaves a 12dp white centre, which
    // shows as a 2dp coloured ring.
    Box(
        Modifier
            .size(16.dp)
            .background(color, CircleShape)
            .padding(2.dp)
            .background(Color.White, CircleShape),
    )
}
