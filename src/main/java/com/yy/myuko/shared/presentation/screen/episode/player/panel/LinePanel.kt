/*
 * Shows a scrollable side sheet listing play-source codes, with each row labelled by the raw code
 * string. The row whose code equals currentPlayerCode is highlighted, so a null current code, or
 * one not in players, leaves every row unselected. Picking a row reports it and also closes the
 * sheet, unlike the aspect-ratio panel.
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

/**
 * The line (play source) side sheet: one row per player code, the current one highlighted;
 * picking a line reports its code and closes the sheet.
 */
@Composable
fun LinePanel(
    onDismissRequest: () -> Unit,
    players: List<String>,
    currentPlayerCode: String?,
    onSelect: (String) -> Unit,
) {
    SideSheetLayout(onDismissRequest = onDismissRequest) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = MyukoTheme.paddings.extraColossal)
                .padding(start = 112.dp, end = 58.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.medium),
        ) {
            Text(text = "切换线路", color = Color.White, style = MyukoTheme.typography.bodyMedium)
            // onSelect runs before onDismissRequest, so the caller receives the new code before
            // the sheet is asked to close; duplicate codes give duplicate rows, and they highlight
            // together.
            players.forEach { code ->
                PanelRow(
                    label = code,
                    vipFlag = false,
                    selected = code == currentPlayerCode,
                    onClick = {
                        onSelect(code)
                        onDismissRequest()
                    },
                )
            }
        }
    }
}
