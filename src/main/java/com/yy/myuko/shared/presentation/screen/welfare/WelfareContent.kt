/*
 * Builds the task center page from one WelfareState snapshot. Most taps become a WelfareAction
 * passed to dispatch, but a logged-out user's sign-in tap calls toSignIn instead, and a share tap
 * also calls onShare. The sign-in dialog and exchange sheet are driven by state flags and report
 * back through actions. The watch-video card works differently: it requests a rewarded ad itself
 * and dispatches only the completion, carrying the ad's token.
 */
package com.yy.myuko.shared.presentation.screen.welfare

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.core.ui.foundation.widgets.toast.LocalToaster
import com.yy.myuko.shared.domain.ad.AdRequest
import com.yy.myuko.shared.domain.ad.AdSlot
import com.yy.myuko.shared.domain.welfare.model.LadderStepStatus
import com.yy.myuko.shared.domain.welfare.model.TaskLadder
import com.yy.myuko.shared.domain.welfare.model.TaskType
import com.yy.myuko.shared.domain.welfare.model.WelfareTask
import com.yy.myuko.shared.presentation.ad.RewardedAdOverlay
import com.yy.myuko.shared.presentation.ad.requestWithLoadingToast
import com.yy.myuko.shared.presentation.component.exchange.ExchangeBottomSheet
import com.yy.myuko.shared.presentation.screen.welfare.component.SignInDialog
import kotlinx.coroutines.launch
import org.koin.mp.KoinPlatform

/** 看视频卡片的光斑(设计稿 343 x 142 dp 坐标)。 */
internal val WatchCardGlowCircles: List<WatchCardGlowCircle> = listOf(
    WatchCardGlowCircle(centerX = 40f, centerY = 20f, radius = 48f, alpha = 0.25f, blur = 24.dp),
    WatchCardGlowCircle(centerX = 300f, centerY = 120f, radius = 56f, alpha = 0.2f, blur = 28.dp),
)

/** 预览用状态。 */
internal val fakeWelfareState: WelfareState = WelfareState(isLoading = false)

/** 任务中心页：钱包、签到、兑换会员、每日任务；签到弹窗与兑换弹层。 */
@Composable
fun WelfareContent(
    state: WelfareState,
    dispatch: (WelfareAction) -> Unit,
    toSignIn: () -> Unit,
    onShare: () -> Unit = {},
) {
    // The page is a single LazyColumn. The sign-in dialog and exchange sheet after it are composed
    // on every pass and get their visibility from state.
    LazyColumn(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
        item { TaskCenterHeader() }
        item {
            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
                Text("我的金币 ${state.coinBalance}", modifier = Modifier.weight(1f))
                TextButton({ dispatch(WelfareAction.NavigateToGoldCoinDetail) }) { Text("金币明细") }
            }
        }
        item {
            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
                Text(
                    if (state.todaySigned) "已连续签到${state.currentSignDays}天" else "今日未签到",
                    modifier = Modifier.weight(1f),
                )
                // Logged-out users are sent to sign-in instead of the dialog. The button stays
                // enabled after today's sign-in, so the dialog can still be opened, and the
                // doubling ad is offered there.
                Button({ if (state.isLoggedIn) dispatch(WelfareAction.ShowSignInDialog) else toSignIn() }) {
                    Text(if (state.todaySigned) "已签到" else "去签到")
                }
            }
        }
        val watchTask = state.watchVideoMembershipTask
        val watchLadder = state.watchVideoLadder
        // Both the task and its ladder must be present. If either is null, the card is left out
        // entirely, and the fixed key gives it a stable identity in the list.
        if (watchTask != null && watchLadder != null) {
            item(key = "watch-video-card") { WatchVideoCard(watchTask, watchLadder, dispatch) }
        }
        item {
            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
                Text(state.currentLevel?.let { "当前会员：${it.name}" } ?: "金币兑换会员", modifier = Modifier.weight(1f))
                // The null argument carries no preferred level from this entry point.
                Button({ dispatch(WelfareAction.ShowExchangeSheet(null)) }) { Text("兑换会员") }
            }
        }
        // Rows are keyed by task id, so ids must be unique in this list, because a lazy list
        // rejects duplicate keys.
        items(state.dailyTasksExcludingWatchVideo, key = { it.id }) { task ->
            WelfareTaskRow(task, dispatch, onShare)
        }
    }

    // The day cells are rebuilt on each pass from the calendar, today's flag, the streak count,
    // the sign-in reward and the per-day milestones. showWatchAd reuses todaySigned, so the
    // doubling ad appears only after today's sign-in. A failed calendar load retries by
    // dispatching ShowSignInDialog again.
    SignInDialog(
        visible = state.isSignInDialogVisible,
        calendar = state.calendar,
        hasSignedToday = state.todaySigned,
        continuousSignCount = state.currentSignDays,
        cells = buildSignInCells(state.calendar, state.todaySigned, state.currentSignDays, state.signInTaskReward, state.signInMilestonesByDay),
        isLoadingCalendar = state.isCalendarLoading,
        isLoadError = state.isCalendarLoadFailed,
        isSigningIn = state.isSigningIn,
        rewardAnimValue = state.rewardAnimValue,
        showWatchAd = state.todaySigned,
        isWatchingAd = state.isAdLoading,
        hasWatchedAd = state.isAdDoubled,
        onSignIn = { dispatch(WelfareAction.SignIn) },
        onRetryLoadCalendar = { dispatch(WelfareAction.ShowSignInDialog) },
        onWatchAd = { dispatch(WelfareAction.WatchSignInDoubleAd) },
        onDismiss = { dispatch(WelfareAction.DismissSignInDialog) },
    )

    // On a successful exchange, the sheet is closed first and then Load is dispatched, so the page
    // state is fetched again after coins are spent.
    ExchangeBottomSheet(
        visible = state.isExchangeSheetVisible,
        onDismissRequest = { dispatch(WelfareAction.DismissExchangeSheet) },
        onExchangeSuccess = {
            dispatch(WelfareAction.DismissExchangeSheet)
            dispatch(WelfareAction.Load)
        },
        preferredLevelId = state.exchangePreferredLevelId,
    )
}

/**
 * The page title, in the titleLarge style with 12 dp above and below.
 */
@Composable
internal fun TaskCenterHeader() {
    Text("任务中心", style = MyukoTheme.typography.titleLarge, modifier = Modifier.padding(vertical = 12.dp))
}

/** 看视频领会员卡片：任务名、阶梯各步，按钮播放该任务的激励视频，看完凭广告 nonce 完成任务。 */
@Composable
private fun WatchVideoCard(task: WelfareTask, ladder: TaskLadder, dispatch: (WelfareAction) -> Unit) {
    // The scope belongs to this card's composition, so leaving the page or scrolling the card out
    // cancels a running ad request.
    val scope = rememberCoroutineScope()
    val toaster = LocalToaster.current
    // watching is local UI state, not part of WelfareState. It disables the button from the tap
    // until the ad result is handled, so a double tap cannot request two ads.
    var watching by remember { mutableStateOf(false) }
    Box(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp).clip(MyukoTheme.shapes.large).background(MyukoTheme.colorScheme.brandColor)) {
        // The glow layer fills the card through matchParentSize and is composed before the Column,
        // so it is drawn behind the text.
        BoxWithConstraints(Modifier.matchParentSize()) { ComposableSingletonsWelfareContent.drawGlowCircles(this) }
        Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(task.name, color = Color.White)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Each ladder step shows its value text above a status label. The when has no else
                // branch, so a new LadderStepStatus value must get a label here before this
                // compiles.
                ladder.toStepUis().forEach { step ->
                    val status = when (step.status) {
                        LadderStepStatus.Claimed -> "已领取"
                        LadderStepStatus.Claimable -> "可领取"
                        LadderStepStatus.Locked -> "未解锁"
                    }
                    Text("${step.valueText}\n$status", color = Color.White, style = MyukoTheme.typography.bodySmall)
                }
            }
            // The button is enabled only while the task can still be completed and no request is
            // running. When canComplete is false, the label also switches to the all-claimed text.
            Button(
                {
                    // This is set before launching, so the button is already disabled on the next
                    // recomposition, before the ad result comes back.
                    watching = true
                    scope.launch {
                        // The overlay is looked up from Koin on each tap. A Left result only shows
                        // its message as a toast. A Right result dispatches CompleteTask with the
                        // ad token.
                        KoinPlatform.getKoin().get<RewardedAdOverlay>()
                            .requestWithLoadingToast(AdRequest(AdSlot.TaskReward, taskCode = task.taskCode))
                            .fold(
                                ifLeft = { toaster.show(it.message) },
                                ifRight = { ad -> dispatch(WelfareAction.CompleteTask(task, ad.adToken)) },
                            )
                        // This runs after either branch, so a failed or finished request
                        // re-enables the button. If the scope is cancelled first it never runs,
                        // but the remembered flag is dropped along with the card.
                        watching = false
                    }
                },
                enabled = task.canComplete && !watching,
            ) { Text(if (task.canComplete) "看视频领取" else "今日已领完") }
        }
    }
}

/**
 * Draws one daily task: its name, its description with the formatted coin reward, and then either
 * a done label or the claim controls.
 */
@Composable
private fun WelfareTaskRow(task: WelfareTask, dispatch: (WelfareAction) -> Unit, onShare: () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(task.name)
            Text("${task.description} +${task.rewardAmount.formatSignInRewardAmount()}金币", style = MyukoTheme.typography.bodySmall)
        }
        // A zero-size spacer whose 4 dp padding on every side leaves an 8 dp gap between the text
        // column and the controls.
        Spacer(Modifier.padding(4.dp))
        // A task that can no longer be completed shows only the done label. Every other task gets
        // a claim button.
        when {
            !task.canComplete -> Text("已完成")
            else -> Row {
                // Share tasks also get a share button. It calls onShare and immediately reports
                // the share with the fixed channel "wechat", without waiting for the share to
                // finish.
                if (task.taskType == TaskType.Share) {
                    TextButton({ onShare(); dispatch(WelfareAction.ReportShare("wechat")) }) { Text("去分享") }
                }
                // Claiming here passes no ad token, unlike the watch-video card.
                Button({ dispatch(WelfareAction.CompleteTask(task)) }) { Text("领取") }
            }
        }
    }
}
