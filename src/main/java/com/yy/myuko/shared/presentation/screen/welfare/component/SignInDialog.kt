/*
 * Renders a daily sign-in dialog: an animated wrapper hosts a content column with an illustrated
 * header, a continuous-count line, a seven-cell reward grid, a main action button and an optional
 * reward-doubling button, followed by a close icon. Data flows one way: the caller supplies the
 * calendar, the status flags and the prebuilt cells, and the composables only read them and report
 * taps through the callbacks. The main button's enabled state, background, label and click target
 * are all derived from the same loading, error and signing flags. A LaunchedEffect keyed on the
 * reward value shows a success toast. The grid reads cells 0 through 6 by index, so the list must
 * hold at least seven entries.
 */
package com.yy.myuko.shared.presentation.screen.welfare.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.yy.myuko.core.ui.foundation.theme.Black
import com.yy.myuko.core.ui.foundation.theme.Black_a66
import com.yy.myuko.core.ui.foundation.theme.MyukoColorScheme
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.core.ui.foundation.widgets.AnimatedDialog
import com.yy.myuko.core.ui.foundation.widgets.toast.LocalToaster
import com.yy.myuko.core.ui.foundation.widgets.toast.Toast
import com.yy.myuko.core.ui.foundation.widgets.toast.ToastConfig
import com.yy.myuko.core.ui.foundation.widgets.toast.ToastLayout
import com.yy.myuko.shared.Res
import com.yy.myuko.shared.ic_sign_in_calendar
import com.yy.myuko.shared.ic_sign_in_coin
import com.yy.myuko.shared.icon_gift
import com.yy.myuko.shared.domain.welfare.model.LadderStepStatus
import com.yy.myuko.shared.domain.welfare.model.SignInCalendar
import com.yy.myuko.shared.domain.welfare.model.SignInDayInfo
import com.yy.myuko.shared.domain.welfare.model.SignInMilestone
import com.yy.myuko.shared.domain.welfare.model.TaskReward
import com.yy.myuko.shared.domain.welfare.model.TaskRewardType
import com.yy.myuko.shared.presentation.res.icon.AppIcons
import com.yy.myuko.shared.presentation.res.icon.Check1
import com.yy.myuko.shared.presentation.res.icon.CloseCircle
import com.yy.myuko.shared.presentation.res.icon.GoldCoin
import com.yy.myuko.shared.presentation.res.icon.Scratch
import com.yy.myuko.shared.presentation.res.icon.SignInShadow
import com.yy.myuko.shared.presentation.res.icon.Vector25
import com.yy.myuko.shared.presentation.screen.welfare.SignInCellUi
import com.yy.myuko.shared.presentation.screen.welfare.buildSignInCells
import com.yy.myuko.shared.presentation.widget.SingleText
import com.yy.myuko.shared.presentation.widget.UniversalButton
import org.jetbrains.compose.resources.painterResource

/**
 * Glow colour painted behind the blurred shadow strip in SignInImage.
 */
private val SignInShadowGlow = Color(0xFFFADF91)
/**
 * Used only for the count number, so it stands out from the surrounding text in the primary text
 * colour.
 */
private val CoinCountColor = Color(0xFFFF9027)

/**
 * 签到弹窗：带显隐动画的对话框，内容见 [SignInDialogContent]。
 */
@Composable
fun SignInDialog(
    visible: Boolean,
    calendar: SignInCalendar?,
    hasSignedToday: Boolean,
    continuousSignCount: Int,
    cells: List<SignInCellUi>,
    isLoadingCalendar: Boolean,
    isLoadError: Boolean,
    isSigningIn: Boolean,
    rewardAnimValue: Float?,
    showWatchAd: Boolean,
    isWatchingAd: Boolean,
    hasWatchedAd: Boolean,
    onSignIn: () -> Unit,
    onRetryLoadCalendar: () -> Unit,
    onWatchAd: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The content arguments are passed by position in declaration order. Several of them are
    // adjacent Booleans, so reordering SignInDialogContent's parameters would misbind them without
    // a compile error.
    AnimatedDialog(visible, onDismiss) {
        SignInDialogContent(
            calendar,
            hasSignedToday,
            continuousSignCount,
            cells,
            isLoadingCalendar,
            isLoadError,
            isSigningIn,
            rewardAnimValue,
            showWatchAd,
            isWatchingAd,
            hasWatchedAd,
            onSignIn,
            onRetryLoadCalendar,
            onWatchAd,
            onDismiss,
        )
    }
}

/**
 * 签到弹窗内容，独立于显隐动画。
 * [calendar] 为 null 时按钮显示「加载中...」且不可点；加载失败时按钮显示「重新加载」并触发 [onRetryLoadCalendar]。
 * [rewardAnimValue] 大于 0 时弹出「签到成功」提示。
 */
@Composable
fun SignInDialogContent(
    calendar: SignInCalendar?,
    hasSignedToday: Boolean,
    continuousSignCount: Int,
    cells: List<SignInCellUi> = buildSignInCells(calendar, hasSignedToday, continuousSignCount),
    isLoadingCalendar: Boolean,
    isLoadError: Boolean,
    isSigningIn: Boolean,
    rewardAnimValue: Float?,
    showWatchAd: Boolean,
    isWatchingAd: Boolean,
    hasWatchedAd: Boolean,
    onSignIn: () -> Unit,
    onRetryLoadCalendar: () -> Unit,
    onWatchAd: () -> Unit,
    onDismiss: () -> Unit,
) {
    // 日历未加载时按默认奖励展示
    val nextReward: Int = calendar?.nextReward ?: 10
    // Gates both canSignIn and the "+reward" suffix on the main button.
    val hasCalendar = calendar != null
    val brandColor = MyukoTheme.colorScheme.brandColor
    // Read during composition so the LaunchedEffect coroutine below can show a toast without
    // touching composition locals.
    val toaster = LocalToaster.current

    // Caps the dialog at 320dp and stacks the card and the close icon, separated by the giant
    // spacing.
    Column(
        modifier = Modifier.widthIn(max = 320.dp),
        verticalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.giant),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Overlays the header and the card. The card is composed second, so wherever the two
        // overlap the card's background paints over the header image.
        Box(modifier = Modifier.fillMaxWidth()) {
            // Drawn first so it sits underneath the card column that follows.
            SignInHeader()
            // 卡片顶部让出表头插画的高度
            val headerOffset = MyukoTheme.paddings.extraColossal * 2
            // Modifier order matters here. The first padding comes before background, so the
            // card's background starts headerOffset plus large below the Box top and the header
            // shows through above it. The second padding is the inner content inset. clip uses the
            // medium shape on the whole area, while the background uses the large shape.
            Column(
                modifier = Modifier
                    .clip(MyukoTheme.shapes.medium)
                    .fillMaxWidth()
                    .padding(
                        top = MyukoTheme.paddings.large + headerOffset,
                        bottom = MyukoTheme.paddings.massive,
                    )
                    .background(
                        MyukoTheme.colorScheme.bgColorContainer.compositeOver(MyukoTheme.colorScheme.bgColorPage),
                        MyukoTheme.shapes.large,
                    )
                    .padding(
                        start = MyukoTheme.paddings.massive,
                        top = MyukoTheme.paddings.large,
                        end = MyukoTheme.paddings.massive,
                        bottom = MyukoTheme.paddings.massive,
                    ),
                verticalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.large),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A single style shared by the three texts so the label, the number and the
                    // unit line up at the same size and weight.
                    val countStyle = MyukoTheme.typography.bodyMedium.copy(
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium,
                    )
                    // The row is split into three texts so that only the count can take
                    // CoinCountColor.
                    SingleText("累计签到 ",
                        color = MyukoTheme.colorScheme.textAndIconColorPrimary,
                        style = countStyle)
                    SingleText(continuousSignCount.toString(),
                        color = CoinCountColor,
                        style = countStyle)
                    SingleText(" 天",
                        color = MyukoTheme.colorScheme.textAndIconColorPrimary,
                        style = countStyle)
                }

                // 7 格签到表：今日格用品牌色，已签格显示勾，里程碑格显示礼物，其余显示金币
                SignInCalendarGrid(cells)

                // Re-runs only when rewardAnimValue changes, so reporting the same amount twice in
                // a row shows the toast once. A null value, zero or a negative value shows
                // nothing.
                LaunchedEffect(rewardAnimValue) {
                    if (rewardAnimValue != null && rewardAnimValue > 0f) {
                        // Drops the decimal part for whole amounts. For example, 20f gives "+20"
                        // and 12.5f gives "+12.5".
                        val amountText = if (rewardAnimValue == rewardAnimValue.toInt().toFloat()) {
                            "+${rewardAnimValue.toInt()}"
                        } else {
                            "+$rewardAnimValue"
                        }
                        // The coin icon is passed as the toast's icon slot, with a vertical layout
                        // from ToastConfig.
                        toaster.show(Toast.IconText(
                            "$amountText 签到成功",
                            ToastConfig(ToastLayout.Vertical),
                        ) {
                            Icon(AppIcons.GoldCoin,
                                contentDescription = null,
                                modifier = Modifier.size(26.dp),
                                tint = Color.Unspecified)
                        })
                    }
                }

                // 日历已加载且今日未签、无进行中的请求时可签到；加载失败时可重试
                val canSignIn = hasCalendar && !hasSignedToday && !isSigningIn && !isLoadingCalendar && !isLoadError
                // Does not depend on hasCalendar, so a load error allows a retry even when an
                // older calendar is still present. canSignIn requires !isLoadError and canRetry
                // requires isLoadError, so at most one of the two is true.
                val canRetry = isLoadError && !isLoadingCalendar
                // Receives canSignIn || canRetry and isSigningIn || isLoadingCalendar as its
                // second and third arguments. The brand background is set only when one of the two
                // actions is possible and is null otherwise. onClick routes to retry when canRetry
                // is true and to onSignIn in every other case.
                UniversalButton(
                    Modifier.fillMaxWidth(),
                    canSignIn || canRetry,
                    isSigningIn || isLoadingCalendar,
                    cornerShape = MyukoTheme.shapes.full,
                    background = if (canSignIn || canRetry) SolidColor(brandColor) else null,
                    onClick = if (canRetry) onRetryLoadCalendar else onSignIn,
                ) {
                    // Branch order sets priority: loading beats signing, and signing beats error.
                    // For example, isSigningIn together with isLoadError shows "正在签到中". The else
                    // branch covers a null calendar that is neither loading nor in error.
                    val text = when {
                        isLoadingCalendar -> "加载中..."
                        isSigningIn -> "正在签到中"
                        isLoadError -> "重新加载"
                        hasCalendar -> if (hasSignedToday) "今日已签到" else "签到领金币"
                        else -> "加载中..."
                    }
                    // The label, spacer, coin icon and optional amount are laid out as consecutive
                    // children of the button content.
                    SingleText(text)
                    Spacer(Modifier.width(MyukoTheme.paddings.medium))
                    Icon(AppIcons.GoldCoin,
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = Color.Unspecified)
                    // The amount appears only with a loaded calendar and no error, so the value
                    // shown is always calendar.nextReward.
                    if (hasCalendar && !isLoadError) {
                        SingleText("+$nextReward")
                    }
                }

                // 今日已签后可看激励视频让签到奖励翻倍；观看中或已翻倍时不可点
                if (showWatchAd) {
                    // Enabled only while the ad is neither playing nor already watched.
                    // isWatchingAd is passed as the third argument, in the same position where the
                    // main button receives its in-progress flag.
                    UniversalButton(
                        Modifier.fillMaxWidth(),
                        !isWatchingAd && !hasWatchedAd,
                        isWatchingAd,
                        cornerShape = MyukoTheme.shapes.full,
                        onClick = onWatchAd,
                    ) {
                        // Once watched, the button shows only a check icon, with no text.
                        if (hasWatchedAd) {
                            renderCheckIcon()
                        } else {
                            // The fixed 16dp box bounds the coin icon to the same size as the coin
                            // on the main button.
                            Box(Modifier.size(16.dp)) { renderGoldCoinFillIcon() }
                            Spacer(Modifier.width(MyukoTheme.paddings.medium))
                            SingleText("看视频奖励翻倍")
                        }
                    }
                }
            }
        }

        // 关闭按钮：无点击涟漪
        Icon(AppIcons.CloseCircle,
            contentDescription = "关闭",
            modifier = Modifier
                .size(24.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onDismiss,
                ),
            tint = MyukoTheme.colorScheme.textAndIconColorBg)
    }
}

/**
 * 顶部表头：底图 + 右上角签到插画 + 标题与副标题。
 */
@Composable
private fun SignInHeader() {
    // Stacks three layers: the base image, the illustration pinned to the top end, and the title
    // block.
    Box {
        Image(AppIcons.Scratch, contentDescription = "表头")

        // Padding is applied before align, so the illustration is inset from the top and end of
        // the header image.
        SignInImage(Modifier
            .padding(top = MyukoTheme.paddings.extraSmall / 4,
                end = MyukoTheme.paddings.extraColossal / 2)
            .align(Alignment.TopEnd))

        Box(modifier = Modifier
            .fillMaxWidth()
            .padding(start = MyukoTheme.paddings.massive,
                top = MyukoTheme.paddings.huge,
                end = MyukoTheme.paddings.mediumLarge,
                bottom = MyukoTheme.paddings.mediumLarge)) {
            // This Box takes the size of the text column. Vector25 is therefore pinned to the
            // title block's top end, lowered by massive padding, and drawn beneath the text
            // because it is composed first.
            Box(modifier = Modifier.align(Alignment.TopStart)) {
                Image(AppIcons.Vector25,
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = MyukoTheme.paddings.massive))

                Column {
                    // The end padding leaves horizontal room for the Vector25 image aligned at the
                    // top end.
                    SingleText("每日签到赚金币",
                        modifier = Modifier.padding(end = MyukoTheme.paddings.massive),
                        color = MyukoColorScheme.Black,
                        style = MyukoTheme.typography.titleMedium.copy(fontSize = 20.sp,
                            fontWeight = FontWeight.Bold,
                            letterSpacing = 0.4.sp))

                    Spacer(Modifier.height(MyukoTheme.paddings.extraSmall))

                    SingleText("坚持签到，赢取更多金币",
                        color = MyukoColorScheme.Black_a66,
                        style = MyukoTheme.typography.bodySmall.copy(letterSpacing = 0.26.sp))
                }
            }
        }
    }
}

/**
 * 表头插画：模糊光晕阴影 + 左上金币 + 右上日历。
 */
@Composable
private fun SignInImage(modifier: Modifier = Modifier) {
    // Both painters come from compose resources, while the shadow is an AppIcons vector.
    val calendarPainter = painterResource(Res.drawable.ic_sign_in_calendar)
    val coinPainter = painterResource(Res.drawable.ic_sign_in_coin)
    val shadow = AppIcons.SignInShadow
    Box(modifier = modifier) {
        // Modifier order sets the shape of the glow. After blur and the outer padding, the image
        // is fixed to 83×10dp. The start padding inside that size shifts the glow background right
        // by the huge spacing. The whole strip is aligned to the bottom centre of the
        // illustration.
        Image(shadow,
            contentDescription = "阴影",
            modifier = Modifier
                .blur(8.dp)
                .padding(MyukoTheme.paddings.extraSmall / 4)
                .width(83.dp)
                .height(10.dp)
                .padding(start = MyukoTheme.paddings.huge)
                .background(SignInShadowGlow)
                .align(Alignment.BottomCenter),
            contentScale = ContentScale.Fit)

        // The top padding sits inside the 45dp size, so the coin is drawn in a shorter area and
        // cropped to fill it.
        Image(coinPainter,
            contentDescription = "金币",
            modifier = Modifier
                .align(Alignment.TopStart)
                .size(45.dp)
                .padding(top = MyukoTheme.paddings.small),
            contentScale = ContentScale.Crop)

        // The padding sits inside the fixed 65×60dp size, shrinking the drawn area at the end and
        // bottom before the crop.
        Image(calendarPainter,
            contentDescription = "日历",
            modifier = Modifier
                .size(width = 65.dp, height = 60.dp)
                .align(Alignment.TopEnd)
                .padding(end = MyukoTheme.paddings.small / 2, bottom = MyukoTheme.paddings.medium),
            contentScale = ContentScale.Crop)
    }
}

/**
 * 7 格签到表：第一行 4 格，第二行 3 格，最后一格占双倍宽度。
 */
@Composable
private fun SignInCalendarGrid(cells: List<SignInCellUi>) {
    // Read once here and passed to every cell rather than looked up in each one.
    val brandColor = MyukoTheme.colorScheme.brandColor
    Column(verticalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.small)) {
        // IntrinsicSize.Max combined with fillMaxHeight in each cell makes every cell in a row as
        // tall as the tallest, so a wrapped label does not leave its neighbours shorter.
        Row(modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.small)) {
            // Indexes cells 0 to 3 directly. A list shorter than seven throws
            // IndexOutOfBoundsException in this grid.
            for (index in 0 until 4) {
                SignInDayCell(Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                    cells[index],
                    brandColor)
            }
        }
        Row(modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.small)) {
            // The weights 1, 1 and 2 add up to 4, the same total as the first row, so the last day
            // spans roughly two columns. Its width differs slightly because this row has one gap
            // fewer.
            for (index in 4 until 7) {
                SignInDayCell(Modifier
                    .weight(if (index == 6) 2f else 1f)
                    .fillMaxHeight(),
                    cells[index],
                    brandColor)
            }
        }
    }
}

/**
 * Draws one day as a bordered column: the label on top, then a tinted footer holding an icon and
 * the reward amount. Today's cell takes brand-coloured border, label and footer tint regardless of
 * status.
 */
@Composable
private fun SignInDayCell(modifier: Modifier = Modifier, ui: SignInCellUi, brandColor: Color) {
    val isClaimed = ui.status == LadderStepStatus.Claimed
    val isToday = ui.isToday
    val isMilestone = ui.milestone
    val borderColor = if (isToday) brandColor else MyukoTheme.colorScheme.componentStroke
    val footerColor = if (isToday) brandColor.copy(alpha = 0.1f) else MyukoTheme.colorScheme.bgColorSecondaryPage
    val labelColor = if (isToday) brandColor else MyukoTheme.colorScheme.textAndIconColorDisabled
    // 已签或今日格的奖励数额用品牌色
    val amountColor = if (!isClaimed && !isToday) MyukoTheme.colorScheme.textAndIconColorDisabled else brandColor

    // The border is drawn before the clip, using the same mediumSmall shape, so the stroke follows
    // the clipped corners.
    Column(modifier = modifier
        .border(2.dp, borderColor, MyukoTheme.shapes.mediumSmall)
        .clip(MyukoTheme.shapes.mediumSmall),
        horizontalAlignment = Alignment.CenterHorizontally) {
        Box(modifier = Modifier
            .fillMaxWidth()
            .padding(top = MyukoTheme.paddings.extraSmall, bottom = MyukoTheme.paddings.extraSmall / 2),
            contentAlignment = Alignment.Center) {
            // Unlimited lines let long labels wrap. The row's intrinsic height then grows the
            // sibling cells to match.
            SingleText(ui.label,
                modifier = Modifier.fillMaxWidth(),
                color = labelColor,
                textAlign = TextAlign.Center,
                maxLines = Int.MAX_VALUE,
                style = MyukoTheme.typography.bodySmall.copy(fontSize = 13.sp,
                    fontWeight = FontWeight.Medium))
        }

        Column(modifier = Modifier
            .fillMaxWidth()
            .background(footerColor, RoundedCornerShape(bottomEnd = 6.dp, bottomStart = 6.dp))
            .padding(vertical = MyukoTheme.paddings.medium),
            verticalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.extraSmall),
            horizontalAlignment = Alignment.CenterHorizontally) {
            // Icon priority: a claimed day other than today shows a check, then milestones show a
            // gift, and every other day shows a coin. A claimed milestone that is today therefore
            // shows the gift.
            if (isClaimed && !isToday) {
                Icon(AppIcons.Check1(SolidColor(MyukoTheme.colorScheme.brandColor)),
                    contentDescription = "已签到",
                    modifier = Modifier.size(20.dp),
                    tint = Color.Unspecified)
            } else if (isMilestone) {
                Image(painterResource(Res.drawable.icon_gift),
                    contentDescription = "签到里程碑奖励",
                    modifier = Modifier.size(20.dp))
            } else {
                Icon(AppIcons.GoldCoin,
                    contentDescription = "金币",
                    modifier = Modifier.size(20.dp),
                    tint = Color.Unspecified)
            }
            // Allows two lines, so a long amount wraps rather than being cut to one line.
            SingleText(ui.rewardAmountText,
                modifier = Modifier.fillMaxWidth(),
                color = amountColor,
                textAlign = TextAlign.Center,
                maxLines = 2,
                style = MyukoTheme.typography.bodyMedium.copy(fontSize = 16.sp,
                    fontWeight = FontWeight.Medium))
        }
    }
}

// 预览用假数据
private val PreviewMockDays: List<SignInDayInfo> = (1..7).map { day ->
    SignInDayInfo(day, (day - 1) * 2 + 5, day <= 2)
}

/**
 * Uses PreviewMockDays, where day d gets (d − 1) × 2 + 5, giving 5, 7, … up to 17. The third
 * SignInDayInfo argument is true only for days 1 and 2.
 */
internal val PreviewLongLabelCalendar: SignInCalendar = SignInCalendar(false,
    99,
    emptyList(),
    20,
    99,
    PreviewMockDays,
    1)
/**
 * Built through the same buildSignInCells path as at runtime, with hasSignedToday false, a count
 * of 99 and a single milestone keyed 103 holding a Coin reward of 100f.
 */
internal val PreviewLongLabelCells: List<SignInCellUi> = buildSignInCells(PreviewLongLabelCalendar,
    false,
    99,
    milestonesByDay = mapOf(
        103 to SignInMilestone(103, TaskReward(TaskRewardType.Coin, 100f))))
