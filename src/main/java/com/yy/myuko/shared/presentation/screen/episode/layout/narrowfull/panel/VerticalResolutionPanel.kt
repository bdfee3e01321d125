/*
 * Shows the available video quality choices in a vertical sheet and reports the one the user
 * picks. VerticalResolutionPanel owns the sheet. It passes visibility, dismissal, modifier and
 * draggable to VerticalPanelSheet and gets back a hideSheet function for its content.
 * VerticalResolutionPanelContent draws one checkable row per option and marks the row whose list
 * position equals selectedIndex. A tap sends that option's VideoQualityUi up to onSelectQuality,
 * and then the panel asks the sheet to hide.
 */
package com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.shared.presentation.screen.episode.model.QualityOptionUiModel
import com.yy.myuko.shared.presentation.screen.episode.model.VideoQualityUi

/**
 * 竖屏清晰度切换面板。
 */
@Composable
internal fun VerticalResolutionPanel(
    visible: Boolean,
    qualityOptions: List<QualityOptionUiModel>,
    selectedIndex: Int,
    onDismissRequest: () -> Unit,
    onSelectQuality: (VideoQualityUi) -> Unit,
    modifier: Modifier = Modifier,
    draggable: Boolean = false,
) {
    // The content lambda receives hideSheet from VerticalPanelSheet. The caller's onSelectQuality
    // runs first, and only then is hideSheet called, with an empty lambda as its argument.
    VerticalPanelSheet(
        visible = visible,
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        draggable = draggable
    ) { hideSheet ->
        VerticalResolutionPanelContent(
            qualityOptions = qualityOptions,
            selectedIndex = selectedIndex,
            onSelectQuality = { quality ->
                onSelectQuality(quality)
                // 选中后收起面板
                hideSheet {}
            }
        )
    }
}

/**
 * 竖屏清晰度面板内容。
 */
@Composable
internal fun VerticalResolutionPanelContent(
    qualityOptions: List<QualityOptionUiModel>,
    selectedIndex: Int,
    onSelectQuality: (VideoQualityUi) -> Unit,
    modifier: Modifier = Modifier
) {
    val colorScheme = MyukoTheme.colorScheme
    PanelCard(modifier = modifier) {
        PanelCardItems {
            // An empty list still produces one item, a placeholder text, so the card is never
            // drawn with no rows.
            if (qualityOptions.isEmpty()) {
                item {
                    Text(
                        "暂无清晰度选项",
                        style = MyukoTheme.typography.bodyLarge,
                        color = colorScheme.textAndIconColorPrimary,
                        modifier = Modifier.padding(
                            horizontal = 0.dp,
                            vertical = MyukoTheme.paddings.extraLarge
                        )
                    )
                }
            } else {
                qualityOptions.forEachIndexed { index, model ->
                    item {
                        // Selection goes by position, not by quality value. With selectedIndex = 1
                        // only the second row is checked, and an index outside 0 until size, such
                        // as -1, leaves every row unchecked.
                        val isSelected = index == selectedIndex
                        // The checked value given to onCheckedChange is ignored, and any call
                        // reports this row's quality.
                        PanelCheckRow(
                            checked = isSelected,
                            onCheckedChange = { onSelectQuality(model.quality) },
                            modifier = Modifier.padding(
                                horizontal = 0.dp,
                                vertical = MyukoTheme.paddings.large
                            )
                        ) {
                            // A selected row uses the brand color and medium weight. Other rows
                            // use the primary text color and normal weight.
                            Text(
                                text = model.quality.display,
                                color = if (isSelected) colorScheme.brandColor
                                else colorScheme.textAndIconColorPrimary,
                                style = MyukoTheme.typography.bodyMedium,
                                fontWeight = if (isSelected) FontWeight.Medium else FontWeight.Normal
                            )
                            // A VIP-only quality gets a member label after its name, set apart by
                            // an extra-small spacer.
                            if (model.quality.isVipOnly) {
                                Spacer(Modifier.width(MyukoTheme.paddings.extraSmall))
                                MemberAccessLabel()
                            }
                        }
                    }
                }
            }
        }
    }
}
