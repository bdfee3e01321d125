/*
 * Draws the episode screen's header: two selectable tabs, a pill-shaped danmaku control and a
 * divider with a sliding indicator under the selected tab. The tabs and the wrapper box below them
 * report their layout coordinates into Compose state from onGloballyPositioned. Each layout pass
 * can therefore trigger a recomposition that recomputes the indicator's target offset and animates
 * toward it. The caller owns which tab is selected: TabBar only reads tabIndex and reports taps
 * through onTabSelect. Danmaku taps reach their callbacks only while danmakuEnabled is true.
 */
package com.yy.myuko.shared.presentation.screen.episode.widget

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.shared.presentation.res.icon.AppIcons
import com.yy.myuko.shared.presentation.res.icon.DanmakuOff
import com.yy.myuko.shared.presentation.res.icon.DanmakuOn
import com.yy.myuko.shared.presentation.widget.SingleText

/**
 * Only tab indices 0 and 1 ever get coordinates, so any other tabIndex leaves the indicator target
 * at 0dp; commentCount is shown next to the second tab only when it is positive.
 */
@Composable
fun TabBar(tabIndex: Int,
           danmakuVisible: Boolean,
           danmakuEnabled: Boolean = true,
           onTabSelect: (Int) -> Unit,
           onSendDanmakuClick: () -> Unit,
           onToggleDanmakuClick: () -> Unit,
           modifier: Modifier = Modifier,
           commentCount: Int = 0) {
    val colorScheme = MyukoTheme.colorScheme
    val density = LocalDensity.current
    // Keyed by tab index and written from layout callbacks; because it is a snapshot state map
    // read during composition, each write recomposes TabBar so the indicator target catches up
    // after the first layout.
    val tabOffsets = remember { mutableStateMapOf<Int, LayoutCoordinates>() }
    var wrapperCoordinates by remember { mutableStateOf<LayoutCoordinates?>(null) }
    val indicatorWidth = MyukoTheme.paddings.giant
    // One colour serves the send prompt and the first paint of both icons, so disabling greys them
    // together.
    val danmakuTextColor = if (danmakuEnabled) {
        colorScheme.textAndIconColorAverage
    } else {
        colorScheme.textAndIconColorDisabled
    }

    // Centre the indicator under the selected tab, relative to the wrapper box
    val targetIndicatorOffset = run {
        val coordinates = tabOffsets[tabIndex]
        val wrapperCoordinate = wrapperCoordinates
        // Before the first layout, or while either node is detached, the target falls back to 0dp;
        // since animateDpAsState starts at its first target, the indicator slides in from the left
        // edge once real coordinates arrive.
        if (coordinates == null || wrapperCoordinate == null || !coordinates.isAttached || !wrapperCoordinate.isAttached) {
            0.dp
        } else {
            // Converts the tab's top-left corner into the wrapper's pixel space, so the outer
            // Row's horizontal padding is already included in the x value.
            val localOffset = wrapperCoordinate.localPositionOf(coordinates, Offset.Zero)
            val tabWidthDp = with(density) { coordinates.size.width.toDp() }
            val tabOffsetDp = with(density) { localOffset.x.toDp() }
            // For example, a tab at 40dp that is 48dp wide, with a 20dp indicator, gives 40 + (48
            // - 20) / 2 = 54dp.
            tabOffsetDp + (tabWidthDp - indicatorWidth) / 2
        }
    }
    val indicatorOffset by animateDpAsState(targetValue = targetIndicatorOffset)

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(modifier = Modifier.fillMaxWidth()
            .padding(horizontal = MyukoTheme.paddings.huge,
                vertical = MyukoTheme.paddings.mediumSmall),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically) {
            Row(horizontalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.colossal),
                verticalAlignment = Alignment.CenterVertically) {
                // The first tab records the coordinates of its text alone, so the indicator
                // centres under the label; clicks show no ripple because indication is null.
                SingleText(text = "详情",
                    modifier = Modifier.clickable(interactionSource = remember { MutableInteractionSource() },
                        indication = null) {
                        onTabSelect(0)
                    }.onGloballyPositioned { coordinates ->
                        tabOffsets[0] = coordinates
                    },
                    fontWeight = if (tabIndex == 0) {
                        FontWeight.Medium
                    } else {
                        FontWeight.Normal
                    },
                    style = MyukoTheme.typography.bodyLarge)
                // The second tab records the coordinates of the whole Row, so the indicator
                // centres under the label and the comment count together, and the whole row is
                // tappable.
                Row(modifier = Modifier.clickable(interactionSource = remember { MutableInteractionSource() },
                    indication = null) {
                    onTabSelect(1)
                }.onGloballyPositioned { coordinates ->
                    tabOffsets[1] = coordinates
                },
                    horizontalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.small),
                    verticalAlignment = Alignment.CenterVertically) {
                    SingleText(text = "讨论",
                        fontWeight = if (tabIndex == 1) {
                            FontWeight.Medium
                        } else {
                            FontWeight.Normal
                        },
                        style = MyukoTheme.typography.bodyLarge)
                    if (commentCount > 0) {
                        SingleText(text = commentCount.toString(),
                            color = colorScheme.textAndIconColorAverage,
                            style = MyukoTheme.typography.bodySmall)
                    }
                }
            }
            // The border uses the same colour as the background, so it only adds 1dp of size
            // without a visible outline.
            Row(modifier = Modifier.background(colorScheme.bgColorSecondaryPage,
                CircleShape)
                .border(1.dp,
                    colorScheme.bgColorSecondaryPage,
                    CircleShape)
                .padding(horizontal = MyukoTheme.paddings.large,
                    vertical = MyukoTheme.paddings.extraSmall),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically) {
                // When danmaku is hidden, the send prompt and its separator collapse with an
                // animation, while the toggle icon stays visible.
                AnimatedVisibility(visible = danmakuVisible) {
                    Row(horizontalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.mediumLarge),
                        verticalAlignment = Alignment.CenterVertically) {
                        SingleText(text = "点我发弹幕",
                            modifier = Modifier.clickable(interactionSource = remember { MutableInteractionSource() },
                                indication = null) {
                                // While disabled, the prompt stays on screen but taps are ignored.
                                if (danmakuEnabled) {
                                    onSendDanmakuClick()
                                }
                            },
                            color = danmakuTextColor,
                            style = MyukoTheme.typography.bodySmall)
                        Box(modifier = Modifier.width(1.dp)
                            .height(MyukoTheme.paddings.large)
                            .background(colorScheme.componentStroke))
                        // This zero-size spacer is the last child, so spacedBy adds one more gap
                        // after the separator, keeping it apart from the icon that follows outside
                        // this Row.
                        Spacer(modifier = Modifier)
                    }
                }
                // The on icon uses the brand colour as its accent when enabled and the disabled
                // colour otherwise; the off icon always uses the disabled colour at 58% alpha as
                // its accent.
                val iconVector =
                    if (danmakuVisible) {
                        val onColor = if (danmakuEnabled) {
                            MyukoTheme.colorScheme.brandColor
                        } else {
                            MyukoTheme.colorScheme.textAndIconColorDisabled
                        }
                        AppIcons.DanmakuOn(
                            SolidColor(danmakuTextColor),
                            SolidColor(onColor)
                        )
                    } else {
                        AppIcons.DanmakuOff(
                            SolidColor(danmakuTextColor),
                            SolidColor(
                                MyukoTheme.colorScheme.textAndIconColorDisabled.copy(alpha = 0.58f)
                            )
                        )
                    }
                // The content description names the action a tap performs, and an Unspecified tint
                // keeps the vector's own two paints instead of recolouring the icon.
                Icon(imageVector = iconVector,
                    contentDescription = if (danmakuVisible) "关闭弹幕" else "开启弹幕",
                    modifier = Modifier.size(18.dp)
                        .clickable(interactionSource = remember { MutableInteractionSource() },
                            indication = null) {
                            // The same enabled guard as the send prompt, so a disabled control
                            // cannot change visibility.
                            if (danmakuEnabled) {
                                onToggleDanmakuClick()
                            }
                        },
                    tint = Color.Unspecified)
            }
        }
        // This box is the reference frame for the tab coordinates, and the indicator offset is
        // applied inside it; re-recording its coordinates on each layout keeps the conversion
        // current after size changes.
        Box(modifier = Modifier.fillMaxWidth()
            .onGloballyPositioned { coordinates ->
                wrapperCoordinates = coordinates
            }) {
            HorizontalDivider(thickness = 1.dp,
                color = colorScheme.componentBorder)
            // Drawn after the divider so it paints on top; the -0.75dp vertical shift makes the
            // 2dp bar overlap the 1dp divider instead of sitting below it.
            Box(modifier = Modifier.width(indicatorWidth)
                .height(2.dp)
                .offset(x = indicatorOffset, y = (-0.75).dp)
                .background(colorScheme.textAndIconColorBrand,
                    MyukoTheme.shapes.extraSmall))
        }
    }
}
