/*
 * Shows a side sheet of playback speed choices under a header. Tapping a row passes that row's
 * speed value to onClick and then calls onDismissRequest. With the default list, speeds run from
 * 3.0X down to 0.75X, and the three fastest carry the VIP-only flag. With selectedIndex at its
 * default of 0, the 3.0X row is marked selected.
 */
package com.yy.myuko.shared.presentation.screen.episode.player.panel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.feature.videoplayer.ui.sheet.SideSheetLayout
import com.yy.myuko.shared.presentation.res.icon.AppIcons
import com.yy.myuko.shared.presentation.res.icon.playSpeed
import com.yy.myuko.shared.presentation.screen.episode.model.SpeedUiModel

/**
 * 视频倍速面板
 */
@Composable
fun SpeedPanel(
    onDismissRequest: () -> Unit,
    items: List<SpeedUiModel> =listOf(
        SpeedUiModel("3.0X", 3.0f, true),
        SpeedUiModel("2.0X", 2.0f, true),
        SpeedUiModel("1.5X", 1.5f, true),
        SpeedUiModel("1.25X", 1.25f, false),
        SpeedUiModel("1.0X", 1.0f, false),
        SpeedUiModel("0.75X", 0.75f, false),
    ),
    selectedIndex: Int = 0,
    onClick: (value: Float) -> Unit
) {
    SideSheetLayout(onDismissRequest = onDismissRequest) {
        // The scroll modifier comes after both paddings, so the padding stays fixed around the
        // scrolling content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = MyukoTheme.paddings.extraColossal)
                .padding(start = 112.dp, end = 58.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    imageVector = AppIcons.playSpeed,
                    contentDescription = null,
                    tint = Color.White,
                )
                Spacer(modifier = Modifier.width(MyukoTheme.paddings.extraSmall))
                Text(
                    text = "视频倍速",
                    color = Color.White,
                    style = MyukoTheme.typography.bodyMedium
                )
            }
            Spacer(modifier = Modifier.height(MyukoTheme.paddings.extraLarge))
            // A row is selected only when its index equals selectedIndex. An index outside the
            // list, such as -1 or 6 with the default six items, marks no row. An empty list shows
            // just the header.
            items.forEachIndexed { index, item ->
                PanelRow(
                    label = item.label,
                    vipFlag = item.isVipOnly,
                    selected = index == selectedIndex,
                    onClick = remember(onClick, item, onDismissRequest) {
                        {
                            // The remember keys keep this lambda the same across recompositions
                            // until onClick, item or onDismissRequest changes. The speed is
                            // reported before the sheet is dismissed.
                            onClick(item.value)
                            onDismissRequest()
                        }
                    }
                )
                // This spacer follows every row, including the last one.
                Spacer(modifier = Modifier.height(MyukoTheme.paddings.medium))
            }
        }
    }
}
