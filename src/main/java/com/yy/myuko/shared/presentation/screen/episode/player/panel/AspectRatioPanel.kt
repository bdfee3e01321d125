/*
 * Renders a side sheet that lists every AspectRatioMode as a selectable row under a heading, and
 * marks the row equal to the given mode as selected. A tap only reports the chosen mode through
 * onModeChange. The sheet keeps no state of its own, so the highlight moves only when the caller
 * passes the new mode back in, and picking a mode leaves the sheet open.
 */
package com.yy.myuko.shared.presentation.screen.episode.player.panel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.feature.videoplayer.ui.sheet.SideSheetLayout
import org.tallator.mediamp.features.AspectRatioMode

/** The picture-size side sheet: fit, stretch or crop, the current [mode] highlighted. */
@Composable
fun AspectRatioPanel(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    mode: AspectRatioMode,
    onModeChange: (AspectRatioMode) -> Unit,
) {
    SideSheetLayout(onDismissRequest = onDismissRequest, modifier = modifier) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = MyukoTheme.paddings.extraColossal)
                .padding(start = 112.dp, end = 58.dp),
            verticalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.medium),
        ) {
            Text(text = "画面尺寸", color = Color.White, style = MyukoTheme.typography.bodyMedium)
            // A new enum constant gets a row here without further work, but the when below is
            // exhaustive over the enum, so it also needs a label there or the code will not
            // compile.
            AspectRatioMode.entries.forEach { entry ->
                PanelRow(
                    label = when (entry) {
                        AspectRatioMode.FIT -> "适应"
                        AspectRatioMode.STRETCH -> "拉伸"
                        AspectRatioMode.CROP -> "填充"
                    },
                    vipFlag = false,
                    selected = entry == mode,
                    onClick = { onModeChange(entry) },
                )
            }
        }
    }
}
