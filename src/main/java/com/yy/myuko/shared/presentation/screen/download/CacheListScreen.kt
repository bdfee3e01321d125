/*
 * Shows the "my caches" page: an optional caching-in-progress summary row, an empty placeholder,
 * and one row per video that has finished episodes. The state comes from `CacheListViewModel`.
 * Taps and edit-mode controls are sent back as `CacheListAction`s through `dispatchAction`.
 * Navigation and the delete confirmation arrive as effects collected in a `LaunchedEffect`. The
 * confirm dialog's visibility is held in composition, set by the `ShowDeleteConfirmDialog` effect
 * and cleared by the dialog's own buttons, so deletion takes two steps: `DeleteSelected` and then
 * `ConfirmDelete`.
 */
package com.yy.myuko.shared.presentation.screen.download

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.core.ui.foundation.viewmodel.stateCollectAsStateWithLifecycle
import com.yy.myuko.shared.presentation.widget.ConfirmDialog
import com.yy.myuko.shared.presentation.widget.EditableListBottomBar
import com.yy.myuko.shared.presentation.widget.NavBar
import com.yy.myuko.shared.presentation.widget.SingleText

/**
 * 我的缓存：缓存中摘要（点开缓存中详情）+ 已缓存视频（点开已下载详情；编辑模式勾选删除）。
 */
@Composable
fun CacheListScreen(
    onBack: () -> Unit,
    onNavigateToCachingDetail: () -> Unit,
    onNavigateToDownloadedDetail: (Long) -> Unit,
    viewModel: CacheListViewModel = viewModel { CacheListViewModel() },
) {
    // Collected with the lifecycle, so the screen recomposes from each new `CacheListState`.
    val state by viewModel.stateCollectAsStateWithLifecycle()
    // Kept outside the view model state. Only the effect below opens the dialog, and only the
    // dialog's callbacks close it.
    val showDeleteDialog = remember { mutableStateOf(false) }
    // Keyed on the view model instance, so collection restarts only if a different view model is
    // supplied.
    LaunchedEffect(viewModel) {
        viewModel.sideEffects.collect { effect ->
            when (effect) {
                // `NavigateToEpisode` is routed to the same downloaded-detail callback as
                // `NavigateToDownloadedEpisodeDetail`. `ShowMessage` is received here but shows
                // nothing.
                CacheListEffect.NavigateToCachingEpisodeDetail -> onNavigateToCachingDetail()
                is CacheListEffect.NavigateToDownloadedEpisodeDetail -> onNavigateToDownloadedDetail(effect.videoId)
                is CacheListEffect.NavigateToEpisode -> onNavigateToDownloadedDetail(effect.videoId)
                CacheListEffect.ShowDeleteConfirmDialog -> showDeleteDialog.value = true
                is CacheListEffect.ShowMessage -> Unit
            }
        }
    }
    // The view model's `dispatchAction` serves as the single action sink for all content
    // callbacks.
    CacheListContent(state, showDeleteDialog, onBack, viewModel.dispatchAction)
}

/**
 * Stateless body: it only reads the state and reports taps, apart from flipping the shared dialog
 * flag.
 */
@Composable
private fun CacheListContent(
    state: CacheListState,
    showDeleteDialog: MutableState<Boolean>,
    onBack: () -> Unit,
    onAction: (CacheListAction) -> Unit,
) {
    Column(Modifier.fillMaxSize().background(MyukoTheme.colorScheme.bgColorPage)) {
        // The edit toggle appears only when there are finished videos to select. The caching
        // summary row cannot be selected.
        NavBar(title = "我的缓存", onBack = onBack, right = {
            if (state.videoItems.isNotEmpty()) {
                SingleText(
                    text = if (state.isEditing) "取消" else "编辑",
                    modifier = Modifier.clickable { onAction(CacheListAction.ToggleEditMode.INSTANCE) },
                )
            }
        })
        // `weight(1f)` lets the list fill the space left above the optional bottom bar.
        LazyColumn(Modifier.weight(1f)) {
            buildCacheList(state, onAction)
        }
        // `onAction` here sends `DeleteSelected`. The view model turns that into the
        // confirm-dialog effect only when at least one video is selected.
        if (state.isEditing) {
            EditableListBottomBar(
                isAllSelected = state.isAllSelected,
                hasSelection = state.hasSelection,
                selectedCount = state.selectedCount,
                actionText = "删除",
                selectAllText = "全选",
                onToggleSelectAll = { onAction(CacheListAction.ToggleSelectAll.INSTANCE) },
                onAction = { onAction(CacheListAction.DeleteSelected.INSTANCE) },
            )
        }
    }
    // Confirming closes the dialog first and then dispatches `ConfirmDelete`, which deletes the
    // selected videos' completed parts.
    ConfirmDialog(
        show = showDeleteDialog.value,
        message = "确定删除选中的缓存吗？",
        onDismiss = { showDeleteDialog.value = false },
        onConfirm = {
            showDeleteDialog.value = false
            onAction(CacheListAction.ConfirmDelete.INSTANCE)
        },
    )
}

/**
 * Emits the summary row first, then the empty placeholder if needed, then one row per video.
 */
private fun LazyListScope.buildCacheList(state: CacheListState, onAction: (CacheListAction) -> Unit) {
    // `cachingSummary` is null when there are no caching tasks, so the row disappears once every
    // part has finished.
    state.cachingSummary?.let { summary ->
        item(key = "caching") {
            Column(
                Modifier.fillMaxWidth()
                    .clickable { onAction(CacheListAction.NavigateToCachingDetail.INSTANCE) }
                    .padding(16.dp),
            ) {
                Text("缓存中 · ${summary.statusText}", style = MyukoTheme.typography.titleMedium)
                Text(summary.summaryText, style = MyukoTheme.typography.bodyMedium)
            }
        }
    }
    // The placeholder waits for the first load and needs both the video list and the summary to be
    // empty, so a page with only caching work shows no placeholder.
    if (!state.isLoading && state.videoItems.isEmpty() && state.cachingSummary == null) {
        item(key = "empty") { Text("暂无缓存", Modifier.padding(16.dp)) }
    }
    // Keyed by `videoId`, so rows keep their identity when progress updates rebuild the list.
    items(state.videoItems, key = { it.videoId }) { item ->
        Row(
            Modifier.fillMaxWidth()
                .clickable {
                    // The same tap toggles selection in edit mode and opens the video's detail
                    // otherwise.
                    onAction(
                        if (state.isEditing) CacheListAction.ToggleSelection(item.videoId)
                        else CacheListAction.NavigateToDetail(item.videoId)
                    )
                }
                .padding(16.dp),
        ) {
            if (state.isEditing) {
                // A plain text glyph stands in for a checkbox and reflects membership in
                // `selectedVideoIds`.
                Text(if (item.videoId in state.selectedVideoIds) "☑ " else "☐ ")
            }
            Column {
                Text(item.videoTitle, style = MyukoTheme.typography.titleMedium)
                // Shows the number of finished episodes, the formatted size and the pending-watch
                // label.
                Text("已缓存${item.completedEpisodeCount}集 · ${item.formattedSize} · ${item.pendingWatchLabel}", style = MyukoTheme.typography.bodyMedium)
            }
        }
    }
}
