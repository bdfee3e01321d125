/*
 * Arranges caller-supplied composable slots into a control bar whose shape is chosen by the
 * compact flag. In compact mode the bar has two rows: the progress slider with its leading and
 * trailing content on top, then start actions, the danmaku editor and end actions. Otherwise there
 * is a single row with the slider between the start and end actions. Padding and spacing also
 * switch on compact, taking their sizes from MyukoTheme.paddings.
 */
package com.yy.myuko.feature.videoplayer.ui.progress

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.yy.myuko.core.ui.foundation.provider.ProvideTextStyleContentColor
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme

/**
 * 播放控制栏 - 定义标准的播放控制组件布局
 *
 * 该组件负责组织和排列播放控制组件，如播放/暂停按钮、时间显示和进度条等，
 * 提供统一的布局方式。通过灵活的组件插槽实现，支持自定义动作布局。
 *
 * ## 布局结构
 *
 * ```
 * ┌──────────────────────────────────────────────────────────────┐
 * │ progressLeading + progressSlider + progressTrailing           │  仅紧凑模式 (Top)
 * ├──────────────────────────────────────────────────────────────┤
 * │ startActions + (compact ? danmakuEditor : progressSlider) + endActions │  (Bottom)
 * └──────────────────────────────────────────────────────────────┘
 * ```
 *
 * ## 使用示例
 * ```kotlin
 * PlayerControllerBar(
 *     progressSlider = {
 *         // Progress bar content
 *     },
 *     danmakuEditor = {
 *         // Danmaku input
 *     },
 *     startActions = {
 *         // Play/pause button, quality selection button, etc.
 *     },
 *     endActions = {
 *         // Full screen button
 *     },
 *     compact = false,
 *     modifier = Modifier.fillMaxWidth()
 * )
 * ```
 *
 * @param startActions 左侧动作区域
 * @param secondaryActions 次要动作区域，可选，当前布局中未使用
 * @param progressLeading 紧凑模式下显示在进度条前面的内容
 * @param progressTrailing 紧凑模式下显示在进度条后面的内容
 * @param progressSlider 进度条组件，必须提供，用于显示和控制播放进度
 * @param danmakuEditor 紧凑模式下显示在底部中间区域的弹幕编辑组件
 * @param endActions 右侧动作区域
 * @param compact 是否为紧凑模式
 * @param modifier 修饰符
 */
@Composable
fun PlayerControllerBar(
    startActions: @Composable RowScope.() -> Unit,
    secondaryActions: @Composable RowScope.() -> Unit = {},
    progressLeading: @Composable RowScope.() -> Unit = {},
    progressTrailing: @Composable RowScope.() -> Unit = {},
    progressSlider: @Composable RowScope.() -> Unit,
    danmakuEditor: @Composable RowScope.() -> Unit,
    endActions: @Composable RowScope.() -> Unit,
    compact: Boolean,
    modifier: Modifier = Modifier,
) {

    // The remembered source and an empty onClick with no indication make the bar consume taps on
    // itself without a ripple, so an enclosing clickable does not treat taps on the bar as its own
    // clicks.
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = modifier
            .clickable(interactionSource = interactionSource, indication = null, onClick = {})
            .padding(
                horizontal = if (compact) 0.dp else MyukoTheme.paddings.huge,
                vertical = if (compact) MyukoTheme.paddings.extraSmall else MyukoTheme.paddings.large,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Only compact mode gets this extra top row. Inside this branch compact is always true, so
        // the row's horizontal padding resolves to extraLarge.
        if (compact) {
            // 紧凑模式：上半部分显示进度条
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = if (compact) MyukoTheme.paddings.extraLarge else MyukoTheme.paddings.extraSmall, vertical = 0.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // progressSlider is called here only when compact is true and in the middle row
                // only when it is false, so the slider is placed once per composition and never
                // appears in both rows.
                progressLeading()
                progressSlider()
                progressTrailing()
            }
        }

        // Gaps between the three groups are medium in compact mode and extraSmall otherwise.
        Row(
            horizontalArrangement = Arrangement.spacedBy(if (compact) MyukoTheme.paddings.medium else MyukoTheme.paddings.extraSmall),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // 左侧动作区域
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                startActions()
            }

            // weight(1f) gives this middle group all the width left after the start and end groups
            // are measured, so the slider or editor stretches to fill the gap.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (compact) {
                    // Only the danmaku editor gets labelLarge text and the primary text-and-icon
                    // color here. The slider branch below inherits whatever style and color
                    // surround the bar.
                    ProvideTextStyleContentColor(
                        MyukoTheme.typography.labelLarge,
                        color = MyukoTheme.colorScheme.textAndIconColorPrimary
                    ) {
                        danmakuEditor()
                    }
                } else {
                    progressSlider()
                }
            }

            // 右侧动作区域
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                endActions()
            }
        }
    }
}
