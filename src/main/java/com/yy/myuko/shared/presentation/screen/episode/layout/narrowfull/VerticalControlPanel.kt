/*
 * Draws the bottom control panel of a vertical full-screen player: a draggable seek bar on top
 * and, below it, either a fast-forward banner or a row holding the danmaku input pill, the speed
 * label and the clear-screen button. All display state comes in as parameters and every user
 * action goes back out through a callback, so the caller owns playback, danmaku and clear state.
 * The only local state is a drag flag that the progress bar writes through a callback, which
 * decides whether the skin thumb image is passed to the bar as its content.
 */
package com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.yy.myuko.business.skins.ui.LocalSkinsImageLoader
import com.yy.myuko.business.skins.ui.skinsProgressThumbUrl
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.core.ui.foundation.theme.PaddingDefaults
import com.yy.myuko.core.ui.foundation.widgets.AsyncImage
import com.yy.myuko.feature.videoplayer.ui.vertical.VerticalDraggableProgressBar
import com.yy.myuko.feature.videoplayer.ui.vertical.VerticalSeekTipState
import com.yy.myuko.shared.presentation.res.icon.AppIcons
import com.yy.myuko.shared.presentation.res.icon.DanmakuOff
import com.yy.myuko.shared.presentation.res.icon.DanmakuOn
import com.yy.myuko.shared.presentation.res.icon.PlayClear
import com.yy.myuko.shared.presentation.res.icon.PlayClearRestore
import com.yy.myuko.shared.presentation.res.icon.PlayFastForward
import com.yy.myuko.shared.presentation.widget.SingleText

/**
 * Half of the massive padding; the panel's column is shifted up by this amount, so the seek bar
 * overlaps whatever sits above the panel.
 */
private val ProgressBarOverlap = PaddingDefaults.massive / 2

private val FastForwardIconSize = 16.dp

private val DanmakuToggleIconSize = 18.dp

/**
 * Stateless apart from the drag flag. Callers must pass the current danmaku, speed, forward and
 * clear values back in after each callback for the UI to change.
 */
@Composable
fun VerticalControlPanel(
    progress: Float,
    durationMs: Long,
    danmakuOn: Boolean,
    onToggleDanmaku: () -> Unit,
    down: String = "",
    current: Int = 0,
    total: Int = 50,
    onClickDanmakuInput: () -> Unit,
    onSeekToRatio: (Float) -> Unit,
    onSeekTipChanged: (VerticalSeekTipState?) -> Unit,
    onBarTopInRootChanged: (Int) -> Unit,
    onClickSpeed: () -> Unit,
    speed: Float = 1f,
    isForward: Boolean = false,
    isClear: Boolean,
    onClickClearScreen: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The off check comes first, so a non-empty down is ignored while danmaku is off; with danmaku
    // on and an empty down, the fixed prompt text is shown instead.
    val danmakuDown = when {
        !danmakuOn -> "弹幕已关闭"
        down.isNotEmpty() -> down
        else -> "发个友善的弹幕见证当下"
    }
    // Negative counts are clamped to zero and the count is dropped entirely when danmaku is off;
    // with total 50, current 12 on gives "12/50", current -3 on gives "0/50", and any current
    // while off gives "0/50".
    val danmakuCurrent = if (danmakuOn) "${current.coerceAtLeast(0)}/$total" else "0/$total"
    Column(
        modifier = modifier
            .offset(y = -ProgressBarOverlap),
        verticalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.medium),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // May be null, in which case no thumb is drawn even while dragging.
        val url = skinsProgressThumbUrl()
        // Starts false, so no thumb is shown until the bar reports a drag.
        var enabled by remember { mutableStateOf(false) }
        // Remembered so the bar receives the same setter instance on every recomposition; it is
        // the only writer of enabled.
        val cb = remember { { value: Boolean -> enabled = value } }
        val isEnabled = enabled
        // The skin thumb image is only shown while the state reported by the progress bar is set
        val iconPacket: (@Composable () -> Unit)? = if (isEnabled && url != null) {
            {
                AsyncImage(
                    model = url,
                    contentDescription = null,
                    imageLoader = LocalSkinsImageLoader.current,
                    contentScale = ContentScale.Fit,
                    modifier = Modifier.size(MyukoTheme.paddings.mediumLarge)
                )
            }
        } else null
        // The bar's onIndexChanged is forwarded straight to onBarTopInRootChanged, and the thumb
        // content is swapped between the image and null as the drag flag changes.
        VerticalDraggableProgressBar(
            progress = progress,
            totalDurationMs = durationMs,
            onSeekToRatio = onSeekToRatio,
            onSeekTipChanged = onSeekTipChanged,
            onIndexChanged = onBarTopInRootChanged,
            onDraggingChanged = cb,
            content = iconPacket,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MyukoTheme.paddings.huge)
        )
        // While fast-forwarding, the banner replaces the whole bottom row, so the input pill,
        // speed label and clear button are not composed and cannot be tapped.
        if (isForward) {
            // The bottom and vertical paddings stack, giving medium padding above the banner and
            // twice medium below it.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = MyukoTheme.paddings.huge)
                    .padding(bottom = MyukoTheme.paddings.medium)
                    .padding(vertical = MyukoTheme.paddings.medium),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = AppIcons.PlayFastForward,
                    contentDescription = null,
                    modifier = Modifier.size(FastForwardIconSize),
                    tint = MyukoTheme.colorScheme.textAndIconColorPrimary
                )
                Spacer(Modifier.width(8.dp))
                Text(
                    text = buildAnnotatedString {
                        // The number uses Float.toString, so 2f is shown as "2.0", drawn in the
                        // brand color, followed by the suffix in the primary text color.
                        withStyle(SpanStyle(color = MyukoTheme.colorScheme.brandColor)) {
                            append(speed.toString())
                        }
                        withStyle(SpanStyle(color = MyukoTheme.colorScheme.textAndIconColorPrimary)) {
                            append(" 倍速快进中")
                        }
                    },
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 22.sp,
                )
            }
        } else {
            // Normal mode: the pill takes the leftover width and the speed label and clear icon
            // follow it, separated by massive spacing.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = MyukoTheme.paddings.huge)
                    .padding(bottom = MyukoTheme.paddings.extraLarge),
                horizontalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.massive),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Weight 1 lets the pill absorb all width not used by the speed label and clear
                // icon; intrinsic min height keeps the pill only as tall as its tallest child, so
                // the divider's fixed height fits inside it.
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .clip(MyukoTheme.shapes.full)
                        .background(MyukoTheme.colorScheme.bgColorPage)
                        .padding(horizontal = MyukoTheme.paddings.large, vertical = MyukoTheme.paddings.medium)
                        .height(IntrinsicSize.Min)
                        .then(
                            if (danmakuOn) {
                                // Remembered inside the on branch, so a new source is created each
                                // time danmaku is switched back on; indication null means no
                                // ripple is drawn on tap.
                                val source = remember { MutableInteractionSource() }
                                Modifier.clickable(
                                    interactionSource = source,
                                    indication = null,
                                    onClick = onClickDanmakuInput
                                )
                            } else {
                                // With danmaku off the pill itself is not clickable, so
                                // onClickDanmakuInput cannot fire.
                                Modifier
                            }
                        ),
                    horizontalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.mediumLarge),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Middle ellipsis keeps the start and end of a long down string and trims its
                    // centre; weight 1 lets the counter and toggle keep their natural width.
                    SingleText(
                        text = danmakuDown,
                        modifier = Modifier.weight(1f),
                        color = MyukoTheme.colorScheme.textAndIconColorAverage,
                        overflow = TextOverflow.MiddleEllipsis,
                        style = MyukoTheme.typography.bodySmall,
                    )
                    SingleText(
                        text = danmakuCurrent,
                        color = MyukoTheme.colorScheme.textAndIconColorDisabled,
                        style = MyukoTheme.typography.labelLarge
                    )
                    VerticalDivider(
                        modifier = Modifier.height(MyukoTheme.paddings.extraLarge),
                        color = MyukoTheme.colorScheme.componentStroke
                    )
                    // The toggle has its own click handler and stays tappable whether danmaku is
                    // on or off, unlike the pill's input click.
                    Box(
                        modifier = Modifier
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = onToggleDanmaku
                            ),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Both variants get the same frame and icon brushes; only the drawn shape
                        // differs.
                        val icon = if (danmakuOn) {
                            AppIcons.DanmakuOn(
                                frameColor = SolidColor(MyukoTheme.colorScheme.textAndIconColorPrimary),
                                iconColor = SolidColor(MyukoTheme.colorScheme.brandColor)
                            )
                        } else {
                            AppIcons.DanmakuOff(
                                frameColor = SolidColor(MyukoTheme.colorScheme.textAndIconColorPrimary),
                                iconColor = SolidColor(MyukoTheme.colorScheme.brandColor)
                            )
                        }
                        // The description names the action a tap will perform, so it is the
                        // opposite of the current state.
                        val danmakuToggleDescription = if (danmakuOn) "关闭弹幕" else "开启弹幕"
                        // Unspecified tint keeps the colors baked into the vector instead of
                        // repainting it in one color.
                        Icon(
                            imageVector = icon,
                            contentDescription = danmakuToggleDescription,
                            tint = Color.Unspecified,
                            modifier = Modifier.size(DanmakuToggleIconSize)
                        )
                    }
                }
                // Exact float comparison: 1f shows the plain speed label in the primary color,
                // while 1.5f shows "1.5x" in the brand color.
                val speedText = if (speed == 1.0f) "倍速" else "${speed}x"
                val speedColor = if (speed == 1.0f) {
                    MyukoTheme.colorScheme.textAndIconColorPrimary
                } else {
                    MyukoTheme.colorScheme.brandColor
                }
                Text(
                    text = speedText,
                    color = speedColor,
                    style = MyukoTheme.typography.bodyLarge,
                    modifier = Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { onClickSpeed() }
                    )
                )
                // When the screen is cleared, the icon and description switch to the restore
                // action, so the same button toggles both ways via onClickClearScreen.
                val clearScreenIcon = if (isClear) AppIcons.PlayClearRestore else AppIcons.PlayClear
                val clearScreenDescription = if (isClear) "恢复显示" else "清屏"
                Icon(
                    imageVector = clearScreenIcon,
                    contentDescription = clearScreenDescription,
                    tint = MyukoTheme.colorScheme.textAndIconColorPrimary,
                    modifier = Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { onClickClearScreen() }
                    )
                )
            }
        }
    }
}
