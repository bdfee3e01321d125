/*
 * Shows a playback-speed picker inside a vertical bottom sheet. VerticalSpeedPanel wraps
 * VerticalSpeedPanelContent in VerticalPanelSheet, and the content passes the chosen value up
 * through onSelectSpeed. After that, the wrapper asks the sheet to hide itself. The caller only
 * needs to update currentSpeed and handle onDismissRequest.
 */
package com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.shared.presentation.screen.episode.model.SpeedUiModel

/**
 * Rows appear in this list order, from fastest to slowest, so reordering the list reorders the
 * panel. Only the 3.0x entry sets isVipOnly.
 */
private val DefaultSpeedOptions = listOf(
    SpeedUiModel(label = "3.0x", value = 3.0f, isVipOnly = true),
    SpeedUiModel(label = "2.0x", value = 2.0f, isVipOnly = false),
    SpeedUiModel(label = "1.5x", value = 1.5f, isVipOnly = false),
    SpeedUiModel(label = "1.25x", value = 1.25f, isVipOnly = false),
    SpeedUiModel(label = "1.0x（默认）", value = 1.0f, isVipOnly = false),
    SpeedUiModel(label = "0.75x", value = 0.75f, isVipOnly = false)
)

@Composable
fun VerticalSpeedPanel(
    visible: Boolean,
    speeds: List<SpeedUiModel> = DefaultSpeedOptions,
    currentSpeed: Float,
    onDismissRequest: () -> Unit,
    onSelectSpeed: (Float) -> Unit,
    modifier: Modifier = Modifier,
    expanded: Boolean = false
) {
    // The sheet supplies hideSheet. The selection handler calls it after onSelectSpeed, so the new
    // speed is reported before the sheet starts hiding.
    VerticalPanelSheet(
        visible = visible,
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        expanded = expanded
    ) { hideSheet ->
        VerticalSpeedPanelContent(
            speeds = speeds,
            currentSpeed = currentSpeed,
            onSelectSpeed = { selectedSpeed ->
                onSelectSpeed(selectedSpeed)
                // Close the sheet; nothing to do once it is hidden
                hideSheet {}
            }
        )
    }
}

@Composable
fun VerticalSpeedPanelContent(
    speeds: List<SpeedUiModel>,
    currentSpeed: Float,
    onSelectSpeed: (Float) -> Unit,
    modifier: Modifier = Modifier
) {
    // The scheme is read once here, and every row lambda below uses this same value.
    val colors = MyukoTheme.colorScheme

    PanelCard(modifier = modifier) {
        PanelCardItems(
            paddingValues = PaddingValues(
                horizontal = MyukoTheme.paddings.huge,
                vertical = MyukoTheme.paddings.huge
            )
        ) {
            // A row is checked only when its value equals currentSpeed exactly as a Float. With
            // currentSpeed = 1.3f, none of the default rows match and none is checked. Duplicate
            // values would check several rows.
            items(speeds) { speed ->
                val isSelected = speed.value == currentSpeed
                PanelCheckRow(
                    checked = isSelected,
                    onCheckedChange = { onSelectSpeed(speed.value) }
                ) {
                    Text(
                        text = speed.label,
                        color = if (isSelected) colors.brandColor else colors.textAndIconColorPrimary,
                        style = MyukoTheme.typography.bodyMedium,
                        fontWeight = if (isSelected) FontWeight.Medium else FontWeight.Normal
                    )
                    // VIP-only rows get a small gap and a member label after the speed text. The
                    // tap handler is the same for both kinds of row.
                    if (speed.isVipOnly) {
                        Spacer(Modifier.width(MyukoTheme.paddings.extraSmall))
                        MemberAccessLabel()
                    }
                }
            }
        }
    }
}
