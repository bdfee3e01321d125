package com.yy.myuko.shared.presentation.screen.welfare

import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.shared.domain.welfare.model.TaskType
import com.yy.myuko.shared.domain.welfare.model.WelfareTask
import com.yy.myuko.shared.presentation.component.exchange.ExchangeBottomSheet
import com.yy.myuko.shared.presentation.screen.welfare.component.SignInDialog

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
                Button({ if (state.isLoggedIn) dispatch(WelfareAction.ShowSignInDialog) else toSignIn() }) {
                    Text(if (state.todaySigned) "已签到" else "去签到")
                }
            }
        }
        item {
            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
                Text(state.currentLevel?.let { "当前会员：${it.name}" } ?: "金币兑换会员", modifier = Modifier.weight(1f))
                Button({ dispatch(WelfareAction.ShowExchangeSheet(null)) }) { Text("兑换会员") }
            }
        }
        items(state.dailyTasksExcludingWatchVideo, key = { it.id }) { task ->
            WelfareTaskRow(task, dispatch, onShare)
        }
    }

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

@Composable
internal fun TaskCenterHeader() {
    Text("任务中心", style = MyukoTheme.typography.titleLarge, modifier = Modifier.padding(vertical = 12.dp))
}

@Composable
private fun WelfareTaskRow(task: WelfareTask, dispatch: (WelfareAction) -> Unit, onShare: () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(task.name)
            Text("${task.description} +${task.rewardAmount.formatSignInRewardAmount()}金币", style = MyukoTheme.typography.bodySmall)
        }
        Spacer(Modifier.padding(4.dp))
        when {
            !task.canComplete -> Text("已完成")
            else -> Row {
                if (task.taskType == TaskType.Share) {
                    TextButton({ onShare(); dispatch(WelfareAction.ReportShare("wechat")) }) { Text("去分享") }
                }
                Button({ dispatch(WelfareAction.CompleteTask(task)) }) { Text("领取") }
            }
        }
    }
}
