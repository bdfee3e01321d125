/*
 * Builds the cache list from the download database: `observeCaches` joins the live task list with
 * video titles and emits a caching summary plus one item per video that has completed parts.
 * Edit-mode actions change only the selection and editing flags. Deleting goes through a
 * `ShowDeleteConfirmDialog` effect, and the screen then sends `ConfirmDelete`. The list is never
 * edited by hand; it is rebuilt each time the observed tasks change, and the selection is pruned
 * to the videos that are still present.
 */
package com.yy.myuko.shared.presentation.screen.download

import androidx.lifecycle.viewModelScope
import com.yy.myuko.business.videodownload.persistence.VideoDownloadDao
import com.yy.myuko.business.videodownload.task.VideoPartStatus
import com.yy.myuko.core.ui.foundation.viewmodel.AbsMviViewModel
import com.yy.myuko.shared.domain.cache.usecase.DeleteDownloadedEpisodesUseCase
import com.yy.myuko.shared.domain.media.repository.MediaLibraryRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * 缓存列表 ViewModel：下载引擎的任务按视频聚合成已缓存视频项，未完成的部分汇总为缓存中摘要。
 */
@OptIn(ExperimentalCoroutinesApi::class)
class CacheListViewModel :
    AbsMviViewModel<CacheListState, CacheListAction, CacheListEffect>(),
    KoinComponent {
    private val dao: VideoDownloadDao by inject()
    private val mediaLibraryRepository: MediaLibraryRepository by inject()
    private val deleteDownloadedEpisodesUseCase: DeleteDownloadedEpisodesUseCase by inject()

    /**
     * `isLoading` is cleared by the first combined emission of tasks and titles.
     */
    override val initialState = CacheListState()

    /**
     * Handlers are registered before observation starts.
     */
    init {
        on<CacheListAction.ToggleEditMode> {
            // The selection is cleared both when entering and when leaving edit mode.
            updateState { copy(isEditing = !isEditing, selectedVideoIds = emptySet()) }
        }
        on<CacheListAction.ToggleSelection> { action ->
            updateState {
                // Toggles one id: with {1, 2}, tapping 2 gives {1} and tapping 3 gives {1, 2, 3}.
                copy(
                    selectedVideoIds =
                        if (action.videoId in selectedVideoIds) selectedVideoIds - action.videoId
                        else selectedVideoIds + action.videoId
                )
            }
        }
        on<CacheListAction.ToggleSelectAll> {
            updateState {
                // If everything is already selected this clears the selection; otherwise it
                // selects every listed video, including ones already chosen.
                copy(selectedVideoIds = if (isAllSelected) emptySet() else videoItems.map { it.videoId }.toSet())
            }
        }
        on<CacheListAction.DeleteSelected> {
            // With nothing selected the action is ignored and no dialog opens.
            if (state.value.hasSelection) poseEffect(CacheListEffect.ShowDeleteConfirmDialog)
        }
        on<CacheListAction.ConfirmDelete> {
            // The part ids are taken from the state at the moment of confirming. Selecting videos
            // A (parts 1, 2) and B (part 5) deletes {1, 2, 5}.
            val cur = state.value
            // Deleting a video removes its downloaded episodes; its unfinished parts stay on the
            // caching screen.
            val partIds = cur.videoItems.filter { it.videoId in cur.selectedVideoIds }.flatMap { it.completedPartIds }.toSet()
            // The items are not removed here; they vanish when the task flow emits without them.
            deleteDownloadedEpisodesUseCase(partIds)
            updateState { copy(isEditing = false, selectedVideoIds = emptySet()) }
        }
        on<CacheListAction.NavigateToDetail> { action ->
            poseEffect(CacheListEffect.NavigateToDownloadedEpisodeDetail(action.videoId))
        }
        on<CacheListAction.NavigateToCachingDetail> {
            poseEffect(CacheListEffect.NavigateToCachingEpisodeDetail)
        }
        // Starts the collection in `viewModelScope`, so it ends when the view model is cleared.
        observeCaches()
    }

    private fun observeCaches() {
        viewModelScope.launch {
            val tasksFlow = dao.observeAllTasks()
            // Titles are requested for the sorted, distinct video ids. `distinctUntilChanged`
            // re-queries only when that id set changes, not on every progress tick, and
            // `flatMapLatest` drops the previous title query.
            val titlesFlow = tasksFlow
                .map { tasks -> tasks.map { it.task.vid }.distinct().sorted() }
                .distinctUntilChanged()
                .flatMapLatest { mediaLibraryRepository.observeVideoTitles(it) }
            // Emits once both flows have produced a value, and again on each later task or title
            // emission.
            combine(tasksFlow, titlesFlow) { tasks, titles ->
                val unfinished = tasks.flatMap { it.parts }.filter { it.status != VideoPartStatus.COMPLETED.name }
                // Probing counts as active. With 5 unfinished parts (2 downloading, 1 probing, 1
                // failed, 1 other), active is 3, failed is 1 and waiting is 5 - 3 - 1 = 1.
                val active = unfinished.count { it.status == VideoPartStatus.DOWNLOADING.name || it.status == VideoPartStatus.PROBING.name }
                val failed = unfinished.count { it.status == VideoPartStatus.FAILED.name }
                val summary = CachingSummaryUi(
                    activeCount = active,
                    waitingCount = unfinished.size - active - failed,
                    totalProgress = if (unfinished.isEmpty()) 0f else unfinished.map { it.progress }.average().toFloat(),
                    failedCount = failed,
                )
                // A task with no completed part yields no item, even though its parts still count
                // in the summary. A missing title becomes an empty string, and a local cover path
                // wins over the remote URL.
                val items = tasks.mapNotNull { taskWithParts ->
                    val completed = taskWithParts.parts.filter { it.status == VideoPartStatus.COMPLETED.name }
                    if (completed.isEmpty()) return@mapNotNull null
                    val task = taskWithParts.task
                    CacheVideoItem(
                        videoId = task.vid,
                        videoTitle = titles[task.vid].orEmpty(),
                        coverUrl = task.coverLocalPath ?: task.coverUrl,
                        completedEpisodeNumbers = completed.map { it.episodeNum }.sorted(),
                        totalSizeBytes = completed.sumOf { it.downloadedBytes },
                        completedPartIds = completed.map { it.id },
                        watchedEpisodeNumbers = emptySet(),
                    )
                }
                summary to items
            }.collect { (summary, items) ->
                updateState {
                    // Keeps only selected ids that still exist. With {1, 2} selected and video 2
                    // gone, the selection becomes {1}.
                    val ids = items.map { it.videoId }.toSet()
                    copy(
                        isLoading = false,
                        cachingSummary = summary.takeIf { it.hasCachingTasks },
                        videoItems = items,
                        selectedVideoIds = selectedVideoIds intersect ids,
                    )
                }
            }
        }
    }
}
