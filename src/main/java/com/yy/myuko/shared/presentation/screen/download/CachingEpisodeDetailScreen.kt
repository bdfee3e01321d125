/*
 * Lists every part still caching, with a progress bar and a status, size and speed line. The view
 * model owns the list and decides what a normal tap does. The screen only reports `EpisodeClicked`
 * or selection toggles. Two confirmations live in composition state: a delete dialog opened by
 * `ShowDeleteConfirmDialog`, and a retry dialog opened by `ShowRetryConfirmDialog` with the part
 * to retry. Each dialog sends its confirming action only after the user accepts. Effects are
 * collected once per view model instance, and messages are shown through the ambient toaster.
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
import androidx.compose.material3.LinearProgressIndicator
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
 * 缓存中：每集的进度、速度和状态；点按暂停/继续/重试（重试先确认），编辑模式勾选删除。
 */
@Composable
fun CachingEpisodeDetailScreen(
    onBack: () -> Unit,
    onPlay: (videoId: String, episodeNum: Int) -> Unit,
    viewModel: CachingEpisodeDetailViewModel = viewModel { CachingEpisodeDetailViewModel() },
) {
    val state by viewModel.stateCollectAsStateWithLifecycle()
    val toaster = LocalToaster.current
    // Dialog flags are kept in composition, not in the view model state; only effects set them and
    // only the dialogs clear them.
    var showDeleteDialog by remember { mutableStateOf(false) }
    // A non-null id both opens the retry dialog and remembers which part to retry.
    var retryPartId by remember { mutableStateOf<Long?>(null) }
    val onAction = viewModel.dispatchAction
    LaunchedEffect(viewModel) {
        viewModel.sideEffects.collect { effect ->
            when (effect) {
                is CachingEpisodeDetailEffect.NavigateToPlayer -> onPlay(effect.videoId, effect.episodeNum)
                CachingEpisodeDetailEffect.ShowDeleteConfirmDialog -> showDeleteDialog = true
                is CachingEpisodeDetailEffect.ShowRetryConfirmDialog -> retryPartId = effect.partId
                is CachingEpisodeDetailEffect.ShowMessage -> toaster.show(effect.message)
            }
        }
    }
    Column(Modifier.fillMaxSize().background(MyukoTheme.colorScheme.bgColorPage)) {
        NavBar(title = "缓存中", onBack = onBack, right = {
            if (state.episodes.isNotEmpty()) {
                SingleText(
                    text = if (state.isEditing) "取消" else "编辑",
                    modifier = Modifier.clickable {
                        // One button dispatches `EnterEditMode` or `ExitEditMode` depending on the
                        // current mode.
                        onAction(if (state.isEditing) CachingEpisodeDetailAction.ExitEditMode else CachingEpisodeDetailAction.EnterEditMode)
                    },
                )
            }
        })
        LazyColumn(Modifier.weight(1f)) {
            // The empty placeholder is driven by the state's `isEmpty` rather than by checking the
            // list here.
            if (state.isEmpty) item(key = "empty") { Text("暂无缓存中的任务", Modifier.padding(16.dp)) }
            // Keyed by `partId`, so rows keep their identity across frequent progress updates.
            items(state.episodes, key = { it.partId }) { episode ->
                Row(
                    Modifier.fillMaxWidth()
                        .clickable {
                            // Outside edit mode the view model decides what the tap does; a retry
                            // comes back as a `ShowRetryConfirmDialog` effect rather than running
                            // at once.
                            onAction(
                                if (state.isEditing) CachingEpisodeDetailAction.ToggleEpisodeSelection(episode.partId)
                                else CachingEpisodeDetailAction.EpisodeClicked(episode.partId)
                            )
                        }
                        .padding(16.dp),
                ) {
                    if (state.isEditing) Text(if (episode.partId in state.selectedEpisodeIds) "☑ " else "☐ ")
                    Column {
                        Text("${episode.videoName} ${episode.episodeName}", style = MyukoTheme.typography.titleMedium)
                        // The progress is read inside a lambda, as `LinearProgressIndicator` takes
                        // it in this form.
                        LinearProgressIndicator(progress = { episode.progress }, modifier = Modifier.fillMaxWidth())
                        // Empty pieces are dropped before joining, so with an empty speed text the
                        // line reads "status · size" and never ends with a separator.
                        Text(
                            listOf(episode.statusText, episode.fileSizeText, episode.downloadSpeedText).filter { it.isNotEmpty() }.joinToString(" · "),
                            style = MyukoTheme.typography.bodyMedium,
                        )
                    }
                }
            }
        }
        if (state.isEditing) {
            // The count shown is simply the size of the selected id set.
            EditableListBottomBar(
                isAllSelected = state.isAllSelected,
                hasSelection = state.hasSelection,
                selectedCount = state.selectedEpisodeIds.size,
                actionText = "删除",
                selectAllText = "全选",
                onToggleSelectAll = { onAction(CachingEpisodeDetailAction.ToggleSelectAll) },
                onAction = { onAction(CachingEpisodeDetailAction.RequestDelete) },
            )
        }
    }
    // Positional arguments: visibility, message, dismiss callback, and a trailing confirm callback
    // that closes the dialog and then deletes.
    ConfirmDialog(showDeleteDialog, "确定删除选中的任务吗？", { showDeleteDialog = false }) {
        showDeleteDialog = false
        onAction(CachingEpisodeDetailAction.ConfirmDelete)
    }
    // Confirming dispatches `ConfirmRetry` for the remembered part and then clears it; dismissing
    // clears it without retrying.
    ConfirmDialog(retryPartId != null, "重新下载该集？", { retryPartId = null }) {
        retryPartId?.let { onAction(CachingEpisodeDetailAction.ConfirmRetry(it)) }
        retryPartId = null
    }
}
