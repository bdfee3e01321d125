/*
 * Shows the play history list. HistoryScreen builds or receives a HistoryViewModel, collects its
 * state with lifecycle awareness and hands it to HistoryScreenContent. That composable shows a
 * full-page spinner, a full-page error with retry, an empty placeholder or the list inside
 * pull-to-refresh. Gestures travel back as HistoryAction values through the view model's dispatch
 * function. HistoryList asks for more rows near the end of the scroll, and historyProgressText
 * builds each row's second line.
 */
package com.yy.myuko.shared.presentation.screen.history

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.yy.myuko.core.platform.formatDurationMs
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.core.ui.foundation.viewmodel.stateCollectAsStateWithLifecycle
import com.yy.myuko.shared.domain.playback.usecase.hasReachedEpisodeEndWindow
import com.yy.myuko.shared.domain.playhistory.model.PlayHistory
import com.yy.myuko.shared.presentation.res.icon.AppIcons
import com.yy.myuko.shared.presentation.res.icon.EmptyPlaceholder
import com.yy.myuko.shared.presentation.widget.HorizontalMediaListItem
import com.yy.myuko.shared.presentation.widget.NavBar
import com.yy.myuko.shared.presentation.widget.StatusPlaceholder
import com.yy.myuko.shared.presentation.widget.StatusState
import com.yy.myuko.shared.presentation.widget.VideoThumbnail

/**
 * 播放记录页：本地与云端合并的记录，点击一条从记录的那一集继续播放（[onResume] 收到视频 id、
 * 集号与片名）。
 */
@Composable
fun HistoryScreen(
    onBack: () -> Unit,
    onResume: (videoId: String, episodeNum: Int, title: String) -> Unit,
    viewModel: HistoryViewModel = viewModel(factory = viewModelFactory {
        // The factory runs only when no HistoryViewModel is stored yet for this owner, so the
        // instance and its state outlive recomposition.
        initializer { HistoryViewModel() }
    }),
) {
    val state by viewModel.stateCollectAsStateWithLifecycle()
    // The click lambda unpacks the tapped PlayHistory into the three values onResume expects.
    HistoryScreenContent(state, viewModel.dispatchAction, onBack) { onResume(it.videoId, it.episodeNum, it.videoTitle) }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HistoryScreenContent(
    state: HistoryState,
    onAction: (Any) -> Unit,
    onBack: () -> Unit,
    onItemClick: (PlayHistory) -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize().background(MyukoTheme.colorScheme.bgColorPage)) {
        NavBar(title = "播放记录", onBack = onBack)
        // Order matters: the spinner and the error page take the whole screen only while no rows
        // exist. Once rows are loaded, a later load or error keeps them visible in the refreshable
        // list.
        when {
            state.isLoading && state.histories.isEmpty() -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
            state.errorMessage != null && state.histories.isEmpty() -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                // Retry goes to the view model, which bumps refreshKey and sets isLoading again,
                // so the spinner returns.
                StatusPlaceholder(StatusState.Error(onRetry = { onAction(HistoryAction.Retry) }, message = state.errorMessage))
            }
            else -> PullToRefreshBox(
                isRefreshing = state.isRefreshing,
                onRefresh = { onAction(HistoryAction.Refresh) },
                modifier = Modifier.fillMaxSize(),
            ) {
                if (state.histories.isEmpty()) {
                    StatusPlaceholder(
                        StatusState.Empty(icon = AppIcons.EmptyPlaceholder, message = "暂无播放记录"),
                        modifier = Modifier.align(Alignment.Center),
                    )
                } else {
                    HistoryList(state, onAction, onItemClick)
                }
            }
        }
    }
}

@Composable
private fun HistoryList(state: HistoryState, onAction: (Any) -> Unit, onItemClick: (PlayHistory) -> Unit) {
    val listState = rememberLazyListState()
    // derivedStateOf recomputes from the scroll layout but notifies readers only when the boolean
    // flips, so the effect below does not restart on every scrolled pixel. Example: with 20 rows
    // (indices 0 to 19), it becomes true once row 17 is the last visible one, since 17 >= 20 - 3.
    val shouldLoadMore by remember {
        derivedStateOf {
            val last = listState.layoutInfo.visibleItemsInfo.lastOrNull()
            last != null && last.index >= listState.layoutInfo.totalItemsCount - 3
        }
    }
    // Keyed on all three inputs so it checks again after a page arrives. If the user is still near
    // the end and more rows exist, another LoadMore goes out, and isLoadingMore stops repeats
    // while a page is pending.
    LaunchedEffect(shouldLoadMore, state.hasMore, state.isLoadingMore) {
        if (shouldLoadMore && state.hasMore && !state.isLoadingMore) onAction(HistoryAction.LoadMore)
    }
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(MyukoTheme.paddings.huge, MyukoTheme.paddings.large),
        verticalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.large),
    ) {
        // Rows are keyed by videoId, so each video may appear at most once in the list, matching
        // the one-row-per-video rule in HistoryState; LazyColumn rejects duplicate keys.
        items(state.histories, key = { it.videoId }) { history ->
            HorizontalMediaListItem(onClick = { onItemClick(history) }) {
                VideoThumbnail(poster = history.coverUrl, topRight = "", hasCloudTag = false)
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.large),
                ) {
                    // An empty title falls back to a label built from the video id, so the row
                    // never shows blank.
                    Text(
                        text = history.videoTitle.ifEmpty { "视频 ${history.videoId}" },
                        style = MyukoTheme.typography.bodyLarge,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    Text(
                        text = historyProgressText(history),
                        style = MyukoTheme.typography.bodySmall,
                        color = MyukoTheme.colorScheme.textAndIconColorSecondary,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
        }
    }
}

/** "第N集 已看完" within the end window, else "第N集 观看至 mm:ss". */
private fun historyProgressText(history: PlayHistory): String {
    // A blank episode name falls back to the episode number, for example 第3集.
    val episode = history.episodeName.ifEmpty { "第${history.episodeNum}集" }
    return if (hasReachedEpisodeEndWindow(history.playPositionMs, history.durationMs)) {
        "$episode 已看完"
    } else {
        "$episode 观看至 ${formatDurationMs(history.playPositionMs, history.durationMs)}"
    }
}
