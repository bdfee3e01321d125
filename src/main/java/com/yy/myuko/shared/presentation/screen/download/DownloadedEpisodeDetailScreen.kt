/*
 * Shows one video's downloaded episodes with quality, size and watch status, plus a trailing
 * "download more" row. On first composition, and whenever `videoId` changes, it asks the view
 * model to load that video and then collects its effects. Those effects cover playback, navigation
 * to download selection, messages and the delete confirmation. A tap either plays an episode,
 * carrying every field playback needs, or toggles its selection in edit mode. Deletion takes two
 * steps: `RequestDelete` from the bottom bar leads to the dialog effect, and confirming the dialog
 * sends `ConfirmDelete`.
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
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.core.ui.foundation.viewmodel.stateCollectAsStateWithLifecycle
import com.yy.myuko.core.ui.foundation.widgets.toast.LocalToaster
import com.yy.myuko.shared.presentation.widget.ConfirmDialog
import com.yy.myuko.shared.presentation.widget.EditableListBottomBar
import com.yy.myuko.shared.presentation.widget.NavBar
import com.yy.myuko.shared.presentation.widget.SingleText

/**
 * 已下载详情：某视频已缓存的各集（观看状态、大小）；点按离线播放，编辑模式勾选删除，可去下载更多。
 */
@Composable
fun DownloadedEpisodeDetailScreen(
    videoId: Long,
    onBack: () -> Unit,
    onPlay: (videoId: Long, episodeNum: Int) -> Unit,
    onNavigateToDownloadSelect: (videoId: Long) -> Unit,
    viewModel: DownloadedEpisodeDetailViewModel = viewModel { DownloadedEpisodeDetailViewModel() },
) {
    val state by viewModel.stateCollectAsStateWithLifecycle()
    val toaster = LocalToaster.current
    var showDeleteDialog by remember { mutableStateOf(false) }
    val onAction = viewModel.dispatchAction
    // Keyed on both the view model and `videoId`, so a new id triggers a fresh `LoadData` and
    // restarts effect collection.
    LaunchedEffect(viewModel, videoId) {
        // Dispatched before collection begins, as part of the same coroutine.
        onAction(DownloadedEpisodeDetailAction.LoadData(videoId))
        viewModel.sideEffects.collect { effect ->
            when (effect) {
                is DownloadedEpisodeDetailEffect.NavigateToPlayer -> onPlay(effect.videoId, effect.episodeNum)
                // The effect carries no id; this screen's own `videoId` parameter is passed on.
                DownloadedEpisodeDetailEffect.NavigateToDownloadSelect -> onNavigateToDownloadSelect(videoId)
                DownloadedEpisodeDetailEffect.ShowDeleteConfirmDialog -> showDeleteDialog = true
                is DownloadedEpisodeDetailEffect.ShowMessage -> toaster.show(effect.message)
            }
        }
    }
    Column(Modifier.fillMaxSize().background(MyukoTheme.colorScheme.bgColorPage)) {
        // The title comes from the loaded state, so it reflects whatever `LoadData` filled in.
        NavBar(title = state.videoTitle, onBack = onBack, right = {
            if (state.episodes.isNotEmpty()) {
                SingleText(
                    text = if (state.isEditing) "取消" else "编辑",
                    modifier = Modifier.clickable {
                        onAction(if (state.isEditing) DownloadedEpisodeDetailAction.ExitEditMode else DownloadedEpisodeDetailAction.EnterEditMode)
                    },
                )
            }
        })
        LazyColumn(Modifier.weight(1f)) {
            if (state.isEmpty) item(key = "empty") { Text("暂无已下载的剧集", Modifier.padding(16.dp)) }
            items(state.episodes, key = { it.partId }) { episode ->
                Row(
                    Modifier.fillMaxWidth()
                        .clickable {
                            // Playback receives the part id, video id, episode number, player code
                            // and quality taken from the row. In edit mode the same tap only
                            // toggles the part's selection.
                            onAction(
                                if (state.isEditing) DownloadedEpisodeDetailAction.ToggleEpisodeSelection(episode.partId)
                                else DownloadedEpisodeDetailAction.PlayEpisode(
                                    episode.partId, episode.videoId, episode.episodeNum, episode.playerCode, episode.quality,
                                )
                            )
                        }
                        .padding(16.dp),
                ) {
                    if (state.isEditing) Text(if (episode.partId in state.selectedEpisodeIds) "☑ " else "☐ ")
                    Column {
                        Text(episode.episodeName, style = MyukoTheme.typography.titleMedium)
                        // The quality, size text and watch status are joined with " · ". None of
                        // them is filtered, unlike on the caching screen.
                        Text("${episode.quality} · ${episode.fileSizeText} · ${episode.watchStatusText}", style = MyukoTheme.typography.bodyMedium)
                    }
                }
            }
            // The "download more" row is always emitted last, even when the list is empty or edit
            // mode is on.
            item(key = "more") {
                Text(
                    "下载更多剧集",
                    Modifier.fillMaxWidth().clickable { onAction(DownloadedEpisodeDetailAction.NavigateToDownloadSelect) }.padding(16.dp),
                )
            }
        }
        if (state.isEditing) {
            // `RequestDelete` goes to the view model, which decides whether to raise the confirm
            // dialog.
            EditableListBottomBar(
                isAllSelected = state.isAllSelected,
                hasSelection = state.hasSelection,
                selectedCount = state.selectedEpisodeIds.size,
                actionText = "删除",
                selectAllText = "全选",
                onToggleSelectAll = { onAction(DownloadedEpisodeDetailAction.ToggleSelectAll) },
                onAction = { onAction(DownloadedEpisodeDetailAction.RequestDelete) },
            )
        }
    }
    // Positional arguments: visibility, message, dismiss callback, and a trailing confirm callback
    // that closes the dialog before sending `ConfirmDelete`.
    ConfirmDialog(showDeleteDialog, "确定删除选中的剧集吗？", { showDeleteDialog = false }) {
        showDeleteDialog = false
        onAction(DownloadedEpisodeDetailAction.ConfirmDelete)
    }
}
