/*
 * Composable preview helpers that show the sign-in dialog in fixed states, plus small icon pieces.
 * Each preview builds its own SignInCalendar, or passes null or prebuilt long-label data, and
 * hands it to SignInDialogContent with no-op callbacks, so the cases differ only in their data and
 * flags. The dialog takes hasSignedToday and continuousSignCount as separate arguments, so every
 * preview sets them by hand to agree with its calendar. No preview reads its scope parameter.
 */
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

/**
 * Passes hasWatchedAd = true with isWatchingAd = false, so this preview shows the dialog after the
 * ad has been watched, with a reward value of 10f.
 */
@Composable private fun renderDoubleLoadingPreview(scope: ColumnScope) {
    // Seven reward slots with coins 5 + (w - 1) * 2, i.e. 5, 7, 9 … 17; slots 1 to 4 are marked
    // signed so they agree with continuousSignDays = 4 and the four signedDates.
    val calendar = SignInCalendar(
        todaySigned = true,
        continuousSignDays = 4,
        signedDates = listOf("2026-04-02", "2026-04-01", "2026-03-31", "2026-03-30"),
        nextReward = 20,
        totalSignedThisMonth = 4,
        days = (1..7).map { w ->
            SignInDayInfo(day = w, coins = 5 + (w - 1) * 2, signed = w <= 4)
        },
        currentDay = 4,
    )
    // Same data as the signed state, but hasWatchedAd = true.
    SignInDialogContent(calendar = calendar, hasSignedToday = true, continuousSignCount = 4, isLoadingCalendar = false, isLoadError = false, isSigningIn = false, rewardAnimValue = 10f, showWatchAd = true, isWatchingAd = false, hasWatchedAd = true, onSignIn = { }, onRetryLoadCalendar = { }, onWatchAd = { }, onDismiss = { })
}

@Composable private fun renderDoubleFreePreview(scope: ColumnScope) {
    // Built exactly like the calendar in renderDoubleLoadingPreview, so any difference on screen
    // comes from the dialog flags alone.
    val calendar = SignInCalendar(
        todaySigned = true,
        continuousSignDays = 4,
        signedDates = listOf("2026-04-02", "2026-04-01", "2026-03-31", "2026-03-30"),
        nextReward = 20,
        totalSignedThisMonth = 4,
        days = (1..7).map { w ->
            SignInDayInfo(day = w, coins = 5 + (w - 1) * 2, signed = w <= 4)
        },
        currentDay = 4,
    )
    // Differs from the watched-ad case only in isWatchingAd = true, hasWatchedAd = false and a
    // reward animation value of 20f.
    SignInDialogContent(calendar = calendar, hasSignedToday = true, continuousSignCount = 4, isLoadingCalendar = false, isLoadError = false, isSigningIn = false, rewardAnimValue = 20f, showWatchAd = true, isWatchingAd = true, hasWatchedAd = false, onSignIn = { }, onRetryLoadCalendar = { }, onWatchAd = { }, onDismiss = { })
}

/**
 * Color.Unspecified makes the Icon skip tinting, so the coin keeps its own colours, and
 * fillMaxSize sizes it to whatever box the caller gives it.
 */
@Composable internal fun renderGoldCoinFillIcon() {
    Icon(imageVector = AppIcons.GoldCoin, contentDescription = null, modifier = Modifier.fillMaxSize(), tint = Color.Unspecified)
}

// Renders only the icon slot of a sign-in success toast
@Composable private fun renderToastPreview(scope: ColumnScope) {
    // The text and vertical layout are only used to build the toast; calling .icon() runs just the
    // icon lambda, which draws renderGoldCoinIcon.
    Toast.IconText(text = "签到成功", config = ToastConfig(layout = ToastLayout.Vertical), icon = { renderGoldCoinIcon() }).icon()
}

/**
 * Draws the same coin as renderGoldCoinFillIcon; this private copy is the one the toast preview
 * passes as its icon.
 */
@Composable private fun renderGoldCoinIcon() {
    Icon(imageVector = AppIcons.GoldCoin, contentDescription = null, modifier = Modifier.fillMaxSize(), tint = Color.Unspecified)
}

/**
 * With no calendar, what the dialog shows here depends only on the error flag and the other
 * arguments.
 */
@Composable private fun renderNoCalendarPreview(scope: ColumnScope) {
    // Covers a null calendar: hasSignedToday is false, continuousSignCount is 0 and
    // rewardAnimValue is null, with isLoadError = true.
    SignInDialogContent(calendar = null, hasSignedToday = false, continuousSignCount = 0, isLoadingCalendar = false, isLoadError = true, isSigningIn = false, rewardAnimValue = null, showWatchAd = false, isWatchingAd = false, hasWatchedAd = false, onSignIn = { }, onRetryLoadCalendar = { }, onWatchAd = { }, onDismiss = { })
}

/**
 * The only preview that passes cells; the others leave that argument out.
 */
@Composable private fun renderLongLabelPreview(scope: ColumnScope) {
    // continuousSignCount = 99 is passed apart from the calendar, together with explicit cells.
    SignInDialogContent(calendar = PreviewLongLabelCalendar, hasSignedToday = false, continuousSignCount = 99, cells = PreviewLongLabelCells, isLoadingCalendar = false, isLoadError = false, isSigningIn = false, rewardAnimValue = null, showWatchAd = false, isWatchingAd = false, hasWatchedAd = false, onSignIn = { }, onRetryLoadCalendar = { }, onWatchAd = { }, onDismiss = { })
}

/**
 * Emits three sibling nodes and no container of its own, so the caller's layout decides how they
 * line up.
 */
@Composable internal fun renderCheckIcon() {
    // A fixed 16 dp size, unlike the coin icons, which fill their parent.
    Icon(imageVector = AppIcons.Check, contentDescription = null, modifier = Modifier.size(16.dp))
    // Theme extra-small padding separates the check from its label.
    Spacer(Modifier.width(MyukoTheme.paddings.extraSmall))
    // The label reads that the reward has been doubled.
    SingleText(text = "奖励已翻倍")
}

/**
 * Trace: for w = 1 to 7 the coins are 5, 7, 9, 11, 13, 15 and 17, and only slot 1 (5 coins) passes
 * w <= 1; nextReward is 10 here rather than 20.
 */
@Composable private fun renderNotSignedPreview(scope: ColumnScope) {
    // Only slot 1 is signed, matching continuousSignDays = 1 and the single date; todaySigned =
    // false gives the unclaimed state.
    val singleDayCalendar = SignInCalendar(todaySigned = false, continuousSignDays = 1, signedDates = listOf("2026-03-31"), nextReward = 10, totalSignedThisMonth = 1, days = (1..7).map { w -> SignInDayInfo(day = w, coins = 5 + (w - 1) * 2, signed = w <= 1) }, currentDay = 1)
    // continuousSignCount = 1 and hasSignedToday = false repeat continuousSignDays and todaySigned
    // from the calendar, because the dialog takes these values separately.
    SignInDialogContent(calendar = singleDayCalendar, hasSignedToday = false, continuousSignCount = 1, isLoadingCalendar = false, isLoadError = false, isSigningIn = false, rewardAnimValue = null, showWatchAd = false, isWatchingAd = false, hasWatchedAd = false, onSignIn = { }, onRetryLoadCalendar = { }, onWatchAd = { }, onDismiss = { })
}

@Composable private fun renderSignedPreview(scope: ColumnScope) {
    // w <= 4 marks slots 1 to 4 (5, 7, 9 and 11 coins) as signed and leaves slots 5 to 7 (13, 15
    // and 17) open, with currentDay = 4.
    val calendar = SignInCalendar(
        todaySigned = true,
        continuousSignDays = 4,
        signedDates = listOf("2026-04-02", "2026-04-01", "2026-03-31", "2026-03-30"),
        nextReward = 20,
        totalSignedThisMonth = 4,
        days = (1..7).map { w ->
            SignInDayInfo(day = w, coins = 5 + (w - 1) * 2, signed = w <= 4)
        },
        currentDay = 4,
    )
    // Base signed state: the watch-ad offer is shown, neither watching nor watched.
    SignInDialogContent(calendar = calendar, hasSignedToday = true, continuousSignCount = 4, isLoadingCalendar = false, isLoadError = false, isSigningIn = false, rewardAnimValue = 10f, showWatchAd = true, isWatchingAd = false, hasWatchedAd = false, onSignIn = { }, onRetryLoadCalendar = { }, onWatchAd = { }, onDismiss = { })
}
