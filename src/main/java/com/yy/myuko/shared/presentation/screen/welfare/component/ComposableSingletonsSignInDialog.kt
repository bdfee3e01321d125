package com.yy.myuko.shared.presentation.screen.welfare.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.core.ui.foundation.widgets.toast.Toast
import com.yy.myuko.core.ui.foundation.widgets.toast.ToastConfig
import com.yy.myuko.core.ui.foundation.widgets.toast.ToastLayout
import com.yy.myuko.shared.domain.welfare.model.SignInCalendar
import com.yy.myuko.shared.domain.welfare.model.SignInDayInfo
import com.yy.myuko.shared.presentation.res.icon.AppIcons
import com.yy.myuko.shared.presentation.res.icon.Check
import com.yy.myuko.shared.presentation.res.icon.GoldCoin
import com.yy.myuko.shared.presentation.widget.SingleText

@Composable private fun renderDoubleLoadingPreview(scope: ColumnScope) {
    // Seven reward slots with coins 5 + (w - 1) * 2, i.e. 5, 7, 9 … 17; slots 1 to 4 are marked
    // signed so they agree with signDays = 4 and the four signDates.
    val calendar = SignInCalendar(
        signedToday = true,
        signDays = 4,
        signDates = listOf("2026-04-02", "2026-04-01", "2026-03-31", "2026-03-30"),
        totalEarned = 20,
        todayReward = 4,
        rewards = (1..7).map { w ->
            SignInDayInfo(week = w, coins = 5 + (w - 1) * 2, signed = w <= 4)
        },
        signDaysNextWeek = 4,
    )
    // Same data as the signed state, but doubleLoading = true shows the double-reward path while
    // it is loading.
    SignInDialogContent(calendar = calendar, showCalendar = true, signDays = 4, adClaimed = false, isPro = false, isLoggedIn = false, adRewardAmount = 10f, canDouble = true, doubleIsFree = false, doubleLoading = true, onShowCalendar = { }, onClaim = { }, onClaimDouble = { }, onDismiss = { })
}

@Composable private fun renderDoubleFreePreview(scope: ColumnScope) {
    val calendar = SignInCalendar(
        signedToday = true,
        signDays = 4,
        signDates = listOf("2026-04-02", "2026-04-01", "2026-03-31", "2026-03-30"),
        totalEarned = 20,
        todayReward = 4,
        rewards = (1..7).map { w ->
            SignInDayInfo(week = w, coins = 5 + (w - 1) * 2, signed = w <= 4)
        },
        signDaysNextWeek = 4,
    )
    // Differs from the loading case only in doubleIsFree = true, doubleLoading = false and an ad
    // reward of 20f.
    SignInDialogContent(calendar = calendar, showCalendar = true, signDays = 4, adClaimed = false, isPro = false, isLoggedIn = false, adRewardAmount = 20f, canDouble = true, doubleIsFree = true, doubleLoading = false, onShowCalendar = { }, onClaim = { }, onClaimDouble = { }, onDismiss = { })
}

/**
 * Color.Unspecified keeps the vector's own colors instead of tinting it with the current content
 * color; fillMaxSize lets the caller's slot set the size.
 */
@Composable internal fun renderGoldCoinFillIcon() {
    Icon(imageVector = AppIcons.GoldCoin, contentDescription = null, modifier = Modifier.fillMaxSize(), tint = Color.Unspecified)
}

// Renders only the icon slot of a sign-in success toast
@Composable private fun renderToastPreview(scope: ColumnScope) {
    Toast.IconText(text = "签到成功", config = ToastConfig(layout = ToastLayout.Vertical), icon = { renderGoldCoinIcon() }).icon()
}

/**
 * Draws the same as renderGoldCoinFillIcon but stays private to the toast preview.
 */
@Composable private fun renderGoldCoinIcon() {
    Icon(imageVector = AppIcons.GoldCoin, contentDescription = null, modifier = Modifier.fillMaxSize(), tint = Color.Unspecified)
}

@Composable private fun renderNoCalendarPreview(scope: ColumnScope) {
    // Covers a null calendar: showCalendar is false, signDays is 0 and adRewardAmount is null,
    // with isPro = true.
    SignInDialogContent(calendar = null, showCalendar = false, signDays = 0, adClaimed = false, isPro = true, isLoggedIn = false, adRewardAmount = null, canDouble = false, doubleIsFree = false, doubleLoading = false, onShowCalendar = { }, onClaim = { }, onClaimDouble = { }, onDismiss = { })
}

@Composable private fun renderLongLabelPreview(scope: ColumnScope) {
    // signDays = 99 is passed apart from the calendar, together with explicit cells.
    SignInDialogContent(calendar = PreviewLongLabelCalendar, showCalendar = false, signDays = 99, cells = PreviewLongLabelCells, adClaimed = false, isPro = false, isLoggedIn = false, adRewardAmount = null, canDouble = false, doubleIsFree = false, doubleLoading = false, onShowCalendar = { }, onClaim = { }, onClaimDouble = { }, onDismiss = { })
}

/**
 * Emits three children with no container of its own, so the caller's layout decides how they are
 * arranged.
 */
@Composable internal fun renderCheckIcon() {
    Icon(imageVector = AppIcons.Check, contentDescription = null, modifier = Modifier.size(16.dp))
    Spacer(Modifier.width(MyukoTheme.paddings.extraSmall))
    SingleText(text = "奖励已翻倍")
}

@Composable private fun renderNotSignedPreview(scope: ColumnScope) {
    // Only slot 1 is signed, matching signDays = 1 and the single date; signedToday = false gives
    // the unclaimed state.
    val singleDayCalendar = SignInCalendar(signedToday = false, signDays = 1, signDates = listOf("2026-03-31"), totalEarned = 10, todayReward = 1, rewards = (1..7).map { w -> SignInDayInfo(week = w, coins = 5 + (w - 1) * 2, signed = w <= 1) }, signDaysNextWeek = 1)
    SignInDialogContent(calendar = singleDayCalendar, showCalendar = false, signDays = 1, adClaimed = false, isPro = false, isLoggedIn = false, adRewardAmount = null, canDouble = false, doubleIsFree = false, doubleLoading = false, onShowCalendar = { }, onClaim = { }, onClaimDouble = { }, onDismiss = { })
}

@Composable private fun renderSignedPreview(scope: ColumnScope) {
    val calendar = SignInCalendar(
        signedToday = true,
        signDays = 4,
        signDates = listOf("2026-04-02", "2026-04-01", "2026-03-31", "2026-03-30"),
        totalEarned = 20,
        todayReward = 4,
        rewards = (1..7).map { w ->
            SignInDayInfo(week = w, coins = 5 + (w - 1) * 2, signed = w <= 4)
        },
        signDaysNextWeek = 4,
    )
    // Base signed state: the double reward is offered, neither loading nor free.
    SignInDialogContent(calendar = calendar, showCalendar = true, signDays = 4, adClaimed = false, isPro = false, isLoggedIn = false, adRewardAmount = 10f, canDouble = true, doubleIsFree = false, doubleLoading = false, onShowCalendar = { }, onClaim = { }, onClaimDouble = { }, onDismiss = { })
}
