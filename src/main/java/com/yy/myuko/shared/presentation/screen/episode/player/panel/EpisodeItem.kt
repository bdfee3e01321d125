/*
 * Draws the episode cells of the player panel in list, grid or chip layout, with a looping bar
 * animation and a VIP badge. EpisodeItem passes its selection and styling flags to
 * EpisodeCellBase, which picks the colors and the layout. EpisodeItem also adds an
 * AudioWaveAnimation for the selected cell, placed differently per layout. MemberEpisodeCell pins
 * the badge to the top-end corner of the cell and falls back to theme colors when no member colors
 * are available.
 */
package com.yy.myuko.shared.presentation.screen.episode.player.panel

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.Font
import kotlin.math.PI
import kotlin.math.sin

import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.core.ui.foundation.theme.enable
import com.yy.myuko.shared.Res
import com.yy.myuko.shared.Petrona_regular
import com.yy.myuko.shared.presentation.membership.theme.rememberEntryMemberColors
import com.yy.myuko.shared.presentation.membership.theme.toHorizontalBrush
import com.yy.myuko.shared.presentation.widget.SingleText

/**
 * Draws barCount rounded bars that rise and fall out of phase, driven by one shared infinite
 * progress value.
 */
@Composable
internal fun AudioWaveAnimation(
    color: Color,
    modifier: Modifier = Modifier,
    barCount: Int = 4,
    barWidth: Dp = 1.5.dp,
    maxHeight: Dp = 10.dp,
    alpha: Float = 0.4f,
    durationMillis: Int = 1000
) {
    val infiniteTransition = rememberInfiniteTransition(label = "WaveTransition")
    // Progress runs linearly from 0 to 1 over durationMillis and then jumps back to 0. Because the
    // sine below spans a full 2π per cycle, the jump back does not show.
    val normalizedProgress by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "WaveProgress"
    )

    Row(
        modifier = modifier
            .height(maxHeight)
            .wrapContentWidth(),
        horizontalArrangement = Arrangement.spacedBy(1.5.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each bar's phase is shifted by π/(barCount-1) times its index, so the first and last
        // bars are exactly π apart. With the default 4 bars the shifts are 0, π/3, 2π/3 and π.
        // Shifting sine into 0..1 gives heightFactor.
        repeat(barCount) { index ->
            val heightFactor = (sin(normalizedProgress * 2 * PI + (PI / (barCount - 1)) * index).toFloat() + 1f) / 2f
            // Bar height fraction, interpolated between the minimum fraction and full height
            val realAlpha = (1f - alpha) * heightFactor + alpha

            // realAlpha maps heightFactor from 0..1 onto alpha..1, so a bar never drops below the
            // alpha fraction. For example, with alpha 0.4 and heightFactor 0.5 the fraction is
            // 0.6·0.5+0.4 = 0.7, which is 7dp of the default 10dp row.
            Box(
                modifier = Modifier
                    .width(barWidth)
                    .fillMaxHeight(realAlpha)
                    .background(color, CircleShape)
            )
        }
    }
}

/**
 * Base cell for an episode: list, grid or chip layout, selection colors,
 * optional border and a VIP badge for member episodes.
 */
@Composable
fun EpisodeCellBase(
    label: String,
    modifier: Modifier = Modifier,
    isList: Boolean = false,
    layoutMode: EpisodeCellLayoutMode = if (isList) EpisodeCellLayoutMode.List else EpisodeCellLayoutMode.Grid,
    isSelected: Boolean = false,
    selectColor: Color = Color.White.copy(alpha = 0.16f),
    backgroundColor: Color = Color.White.copy(alpha = 0.16f),
    selectTextColor: Color = MyukoTheme.colorScheme.brandColor,
    normalTextColor: Color = Color.White.copy(alpha = 0.66f),
    textStyle: TextStyle = MyukoTheme.typography.bodyMedium,
    isMember: Boolean = false,
    hasBorder: Boolean = false,
    onClick: () -> Unit,
    content: @Composable BoxScope.() -> Unit = {},
    bg: @Composable (RowScope.() -> Unit)? = null
) {
    // A border is drawn only when the cell is both selected and has hasBorder set. Otherwise the
    // width is 0dp and the color transparent, so the same modifier chain works in every state.
    val border = if (isSelected && hasBorder) 1.dp else 0.dp
    val borderColor = if (isSelected && hasBorder) MyukoTheme.colorScheme.brandColor else Color.Transparent
    val bgColor = if (isSelected) selectColor else backgroundColor

    // In list layout the cell spans the full width. The optional bg slot comes first, and the
    // label takes the remaining width through weight(1f).
    if (layoutMode == EpisodeCellLayoutMode.List) {
        // The clickable sits before padding, so the padded area also accepts taps. A null
        // indication means no ripple or press highlight is drawn.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .background(bgColor, MyukoTheme.shapes.small)
                .border(border, borderColor, MyukoTheme.shapes.small)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    enabled = true,
                    onClick = onClick
                )
                .padding(MyukoTheme.paddings.large),
            contentAlignment = Alignment.TopStart
        ) {

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // bg is called with the Row as receiver, so whatever it emits is laid out in line
                // before the label. EpisodeItem places its wave animation here.
                bg?.invoke(this@Row)
                val textColor = if (isSelected) selectTextColor else normalTextColor
                SingleText(
                    text = label,
                    modifier = Modifier.weight(1f)
                        .let {
                            // Only the selected label scrolls. Passing Int.MAX_VALUE iterations
                            // keeps the marquee running for as long as the label stays selected
                            // and overflows.
                            if (isSelected) it.basicMarquee(
                                iterations = Int.MAX_VALUE
                            ) else it
                        },
                    color = textColor,
                    style = textStyle
                )
            }

            // The badge is drawn after the Row inside the outer Box, so it lies on top of the
            // label and aligns against the whole padded cell.
            if (isMember) {
                MemberEpisodeCell()
            }
        }
    } else {
        // Grid cells fill the width they are given, while chips keep their own width. Both are
        // held to at least 48×48dp and at most 160dp wide.
        Box(
            modifier = modifier
                .let { if (layoutMode == EpisodeCellLayoutMode.Grid) it.then(Modifier.fillMaxWidth()) else it }
                .sizeIn(minWidth = 48.dp, minHeight = 48.dp, maxWidth = 160.dp)
                .background(bgColor, MyukoTheme.shapes.small)
                .border(border, borderColor, MyukoTheme.shapes.small)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    enabled = true,
                    onClick = onClick
                ),
            contentAlignment = Alignment.TopStart
        ) {
            Box(
                modifier = Modifier.align(Alignment.Center)
                    .let {
                        // Only chips get horizontal padding here, since they size to their label.
                        // Grid cells are centered within a width set from outside.
                        if (layoutMode == EpisodeCellLayoutMode.Chip) {
                            it.padding(horizontal = MyukoTheme.paddings.large)
                        } else it
                    },
                contentAlignment = Alignment.Center
            ) {
                val textColor = if (isSelected) selectTextColor else normalTextColor
                SingleText(
                    text = label,
                    modifier = Modifier
                        .let {
                            if (isSelected) it.basicMarquee(
                                iterations = Int.MAX_VALUE
                            ) else it
                        },
                    color = textColor,
                    style = textStyle
                )
            }

            // content is called with the outer Box as receiver, so its children can align to any
            // corner of the whole cell. It comes after the label, so it draws over it.
            content(this@Box)

            if (isMember) {
                MemberEpisodeCell()
            }
        }
    }
}

/**
 * Episode cell that shows an audio wave animation while selected.
 */
@Composable
fun EpisodeItem(
    label: String,
    isMember: Boolean = false,
    isList: Boolean = false,
    isSelected: Boolean = false,
    selectColor: Color = Color.White.copy(alpha = 0.16f),
    backgroundColor: Color = Color.White.copy(alpha = 0.16f),
    selectTextColor: Color = MyukoTheme.colorScheme.brandColor,
    normalTextColor: Color = Color.White.copy(alpha = 0.66f),
    hasBorder: Boolean = false,
    onClick: () -> Unit
) {
    // No layoutMode is passed, so isList alone chooses between List and Grid. When selected, the
    // wave goes into content for grid cells and into bg for list cells, so exactly one copy shows.
    // Unselected cells get neither.
    EpisodeCellBase(
        label = label,
        isList = isList,
        isSelected = isSelected,
        selectColor = selectColor,
        backgroundColor = backgroundColor,
        selectTextColor = selectTextColor,
        normalTextColor = normalTextColor,
        isMember = isMember,
        hasBorder = hasBorder,
        onClick = onClick,
        content = {
            if (isSelected && !isList) {

                // The wave is pinned to the bottom-start corner, inset by extraSmall from the
                // start and bottom edges, in a 12dp box.
                AudioWaveAnimation(
                    MyukoTheme.colorScheme.brandColor,
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(MyukoTheme.paddings.extraSmall, 0.dp, 0.dp, MyukoTheme.paddings.extraSmall)
                        .size(12.dp)
                )
            }
        },
        bg = if (isSelected && isList) {
            { AudioWaveAnimation(MyukoTheme.colorScheme.brandColor) }
        } else null
    )
}

/**
 * Draws the VIP badge as a 14dp-high tag at the top-end of the enclosing Box. It must be called
 * inside a BoxScope for that alignment to apply.
 */
@Composable
fun BoxScope.MemberEpisodeCell() {
    // entryColors may be null. Every color read below has a theme fallback for that case.
    val entryColors = rememberEntryMemberColors()
    // Keyed on entryColors, so the horizontal brush is rebuilt only when the member colors change.
    // It stays null when there are no colors or no border color.
    val borderBrush = remember(entryColors) {
        entryColors?.buttonIconLabelBorder?.toHorizontalBrush()
    }

    // The background uses the member brush if one exists, and otherwise a solid brand color. The
    // small shape is adjusted through enable with bl and br set.
    Box(
        modifier = Modifier
            .height(14.dp)
            .align(Alignment.TopEnd)
            .background(
                brush = borderBrush ?: SolidColor(MyukoTheme.colorScheme.brandColor),
                shape = MyukoTheme.shapes.small.enable(
                    bl = true,
                    br = true
                )
            )
            .padding(horizontal = 2.5.dp),
        contentAlignment = Alignment.Center
    ) {
        // The text color uses the member primary text color when present, and otherwise the
        // theme's anti text and icon color.
        Text(
            text = "VIP",
            color = entryColors?.textButtonPrimary ?: MyukoTheme.colorScheme.textAndIconColorAnti,
            fontSize = 9.sp,
            fontFamily = getCustomFontFamily()
        )
    }
}

/**
 * Wraps the Petrona_regular font resource in a FontFamily registered at Medium weight. Text asking
 * for Medium weight from this family resolves to that single file.
 */
@Composable
fun getCustomFontFamily(): FontFamily {
    return FontFamily(
        Font(Res.font.Petrona_regular, FontWeight.Medium)
    )
}
