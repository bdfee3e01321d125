/*
 * Lists the qualities offered for the playing source in a scrolling side sheet, with one PanelRow
 * per option. The highlighted row comes only from the caller's selectedIndex, so the panel keeps
 * no selection state of its own. A tap first hands the chosen option to onSelect and then asks for
 * the sheet to close.
 */
package com.yy.myuko.shared.presentation.screen.episode.player.panel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.feature.videoplayer.ui.sheet.SideSheetLayout
import com.yy.myuko.shared.presentation.screen.episode.model.QualityOptionUiModel

/**
 * The resolution side sheet: the playing source's qualities, [selectedIndex] highlighted, members-only
 * ones labelled; picking one reports it and closes the sheet.
 */
@Composable
fun ResolutionPanel(
    onDismissRequest: () -> Unit,
    options: List<QualityOptionUiModel>,
    selectedIndex: Int,
    onSelect: (QualityOptionUiModel) -> Unit,
) {
    SideSheetLayout(onDismissRequest = onDismissRequest) {
        // verticalScroll comes after both paddings, so the heading and rows scroll inside the
        // padded area.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = MyukoTheme.paddings.extraColossal)
                .padding(start = 112.dp, end = 58.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.medium),
        ) {
            Text(text = "清晰度", color = Color.White, style = MyukoTheme.typography.bodyMedium)
            // Highlighting is by list position: an index outside the list, such as -1, leaves
            // every row plain.
            options.forEachIndexed { index, option ->
                PanelRow(
                    label = option.quality.display,
                    vipFlag = option.quality.isVipOnly,
                    selected = index == selectedIndex,
                    onClick = {
                        onSelect(option)
                        onDismissRequest()
                    },
                )
            }
        }
    }
}
