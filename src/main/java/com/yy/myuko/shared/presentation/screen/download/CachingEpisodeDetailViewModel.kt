/*
 * Shows the download parts that are still caching (active, paused or failed) and turns user
 * actions on them into pause, resume, retry, play, selection and delete operations.
 * observeCachingEpisodes joins the DAO's task stream with title and episode-name lookups, maps
 * each caching part to a CachingEpisodeUi and feeds the list back in as an UpdateEpisodes action.
 * Every other action handler reads and updates the same state, so the episode list, the edit-mode
 * selection and the set of in-flight retries always come from one place. Dialogs, messages and
 * navigation go out as one-off effects rather than state.
 */
package com.yy.myuko.shared.presentation.screen.download

import androidx.lifecycle.viewModelScope
import com.yy.myuko.business.videodownload.persistence.VideoDownloadDao
import com.yy.myuko.business.videodownload.persistence.VideoPartEntity
import com.yy.myuko.business.videodownload.persistence.VideoTaskEntity
import com.yy.myuko.business.videodownload.task.VideoPartStatus
import com.yy.myuko.core.io.FileSize.Companion.bytes
import com.yy.myuko.core.ui.foundation.viewmodel.AbsMviViewModel
import com.yy.myuko.shared.domain.cache.usecase.DeleteDownloadedEpisodesUseCase
import com.yy.myuko.shared.domain.download.usecase.PauseCachingEpisodeUseCase
import com.yy.myuko.shared.domain.download.usecase.ResumeCachingEpisodeUseCase
import com.yy.myuko.shared.domain.download.usecase.RetryFailedDownloadUseCase
import com.yy.myuko.shared.domain.media.model.MediaNamePlaceholders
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
 * Needed because observeCachingEpisodes uses flatMapLatest.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class CachingEpisodeDetailViewModel :
    AbsMviViewModel<CachingEpisodeDetailState, CachingEpisodeDetailAction, CachingEpisodeDetailEffect>(),
    KoinComponent {
    /**
     * These dependencies are resolved lazily through Koin the first time each one is used.
     */
    private val dao: VideoDownloadDao by inject()
    private val deleteDownloadedEpisodesUseCase: DeleteDownloadedEpisodesUseCase by inject()
    private val pauseCachingEpisodeUseCase: PauseCachingEpisodeUseCase by inject()
    private val resumeCachingEpisodeUseCase: ResumeCachingEpisodeUseCase by inject()
    private val retryFailedDownloadUseCase: RetryFailedDownloadUseCase by inject()

    /**
     * One tracker is shared by every toCachingEpisodeUi call for as long as the view model lives,
     * so each sample for a part id can be compared with the ones before it.
     */
    private val speedTracker = DownloadSpeedTracker()
    private val mediaLibraryRepository: MediaLibraryRepository by inject()

    override val initialState = CachingEpisodeDetailState()

    init {
        on<CachingEpisodeDetailAction.UpdateEpisodes> { action ->
            updateState {
                // Only selections that still exist in the new list are kept: if {1, 2, 5} was
                // selected and the new list holds ids {1, 2, 3}, the selection becomes {1, 2}.
                copy(
                    episodes = action.episodes,
                    isLoading = false,
                    selectedEpisodeIds = selectedEpisodeIds intersect action.episodes.map { it.partId }.toSet(),
                )
            }
        }

        on<CachingEpisodeDetailAction.EpisodeClicked> { action ->
            val episode = state.value.episodes.find { it.partId == action.partId } ?: return@on
            // The interaction comes from the part's status, set in toCachingEpisodeUi. The pause
            // and resume branches change no state here, so the button only changes when the
            // observed tasks emit again.
            when (episode.interaction) {
                CachingEpisodeInteraction.PAUSE ->
                    backgroundScope.launch {
                        pauseCachingEpisodeUseCase(action.partId)
                    }
                CachingEpisodeInteraction.RESUME ->
                    backgroundScope.launch {
                        resumeCachingEpisodeUseCase(action.partId)
                    }
                CachingEpisodeInteraction.RETRY -> {
                    // While a retry for this part is still running, the click does nothing, so no
                    // second confirm dialog can open.
                    if (action.partId !in state.value.retryingPartIds) {
                        poseEffect(CachingEpisodeDetailEffect.ShowRetryConfirmDialog(action.partId))
                    }
                }
                CachingEpisodeInteraction.PLAY ->
                    poseEffect(
                        CachingEpisodeDetailEffect.NavigateToPlayer(
                            partId = episode.partId,
                            videoId = episode.videoId,
                            episodeNum = episode.episodeNum,
                            playerCode = episode.playerCode,
                            quality = episode.quality,
                        )
                    )
            }
        }

        on<CachingEpisodeDetailAction.ConfirmRetry> { action ->
            if (action.partId !in state.value.retryingPartIds) {
                // The part is marked before the coroutine starts, so a repeated ConfirmRetry is
                // ignored by the guard above until RetryCompleted clears the mark.
                updateState {
                    copy(retryingPartIds = retryingPartIds + action.partId)
                }
                backgroundScope.launch {
                    // On success this is null. On failure it is the message carried by the left
                    // side of the result.
                    val error = retryFailedDownloadUseCase(action.partId).leftOrNull()?.message
                    dispatchAction(
                        CachingEpisodeDetailAction.RetryCompleted(action.partId, error)
                    )
                }
            }
        }

        on<CachingEpisodeDetailAction.RetryCompleted> { action ->
            updateState {
                // Clearing the mark lets the user retry the same part again if it fails once more.
                copy(retryingPartIds = retryingPartIds - action.partId)
            }
            action.errorMessage?.let { poseEffect(CachingEpisodeDetailEffect.ShowMessage(it)) }
        }

        on<CachingEpisodeDetailAction.EnterEditMode> {
            // The selection starts empty each time edit mode is entered.
            updateState { copy(isEditing = true, selectedEpisodeIds = emptySet()) }
        }

        on<CachingEpisodeDetailAction.ExitEditMode> {
            // Leaving edit mode drops any selection, so it is not carried into the next edit
            // session.
            updateState { copy(isEditing = false, selectedEpisodeIds = emptySet()) }
        }

        on<CachingEpisodeDetailAction.ToggleEpisodeSelection> { action ->
            updateState {
                copy(
                    selectedEpisodeIds =
                        if (action.partId in selectedEpisodeIds) {
                            selectedEpisodeIds - action.partId
                        } else {
                            selectedEpisodeIds + action.partId
                        }
                )
            }
        }

        on<CachingEpisodeDetailAction.ToggleSelectAll> {
            // This acts as a switch: when isAllSelected is true the selection is cleared;
            // otherwise every listed part id is selected.
            updateState {
                copy(
                    selectedEpisodeIds =
                        if (isAllSelected) emptySet()
                        else episodes.map { it.partId }.toSet()
                )
            }
        }

        on<CachingEpisodeDetailAction.RequestDelete> {
            poseEffect(CachingEpisodeDetailEffect.ShowDeleteConfirmDialog)
        }

        on<CachingEpisodeDetailAction.ConfirmDelete> {
            // The ids are read before updateState clears the selection below.
            val partIds = state.value.selectedEpisodeIds
            // The delete runs before the local list is trimmed, and it receives whatever ids were
            // selected, even an empty set.
            deleteDownloadedEpisodesUseCase(partIds)
            // The deleted parts are removed from the list at once rather than waiting for the next
            // DAO emission.
            updateState {
                copy(
                    episodes = episodes.filterNot { it.partId in partIds },
                    isEditing = false,
                    selectedEpisodeIds = emptySet(),
                )
            }
        }

        observeCachingEpisodes()
    }

    /**
     * Runs in viewModelScope for the view model's lifetime. Each time the tasks or the name maps
     * change, the whole caching list is rebuilt and sent as UpdateEpisodes.
     */
    private fun observeCachingEpisodes() {
        viewModelScope.launch {
            val tasksFlow = dao.observeAllTasks()
            // Titles and episode names are re-queried only when the set of video ids changes.
            val namesFlow =
                tasksFlow
                    .map { tasks -> tasks.map { it.task.vid }.distinct().sorted() }
                    .distinctUntilChanged()
                    .flatMapLatest { vids ->
                        combine(
                            mediaLibraryRepository.observeVideoTitles(vids),
                            mediaLibraryRepository.observeEpisodeNamesForVideos(vids),
                        ) { titles, epNames ->
                            titles to epNames
                        }
                    }
            // combine emits only after both the tasks and the name maps have produced a first
            // value. It then reuses the latest name maps whenever only the tasks change. Sorting
            // the ids above keeps a reorder of tasks from counting as a new set, and flatMapLatest
            // drops the lookup for the old id set.
            combine(tasksFlow, namesFlow) { tasks, names ->
                val (titles, epNames) = names
                // Parts from all tasks are flattened into one list, keeping only those whose
                // status is in CACHING_STATUSES. Missing titles become empty strings, and a
                // missing episode name falls back to the placeholder for that episode number.
                tasks
                    .flatMap { taskWithParts ->
                        taskWithParts.parts
                            .filter { VideoPartStatus.valueOf(it.status) in CACHING_STATUSES }
                            .map { part ->
                                part.toCachingEpisodeUi(
                                    task = taskWithParts.task,
                                    videoTitle = titles[part.vid].orEmpty(),
                                    episodeName =
                                        epNames[part.vid]
                                            ?.get(part.playerCode)
                                            ?.get(part.episodeNum)
                                            ?: MediaNamePlaceholders.episodeName(
                                                part.episodeNum
                                            ),
                                )
                            }
                    }
            }
                .collect { episodes -> dispatchAction(CachingEpisodeDetailAction.UpdateEpisodes(episodes)) }
        }
    }

    /**
     * Known status names map to fixed display labels. Any other status string is shown as it is.
     */
    private fun mapStatusText(status: String): String =
        when (status) {
            "DOWNLOADING" -> "下载中"
            "PROBING" -> "探测中"
            "QUEUED" -> "排队中"
            "PENDING" -> "等待中"
            "PAUSED" -> "已暂停"
            "FAILED" -> "下载失败"
            else -> status
        }

    private fun VideoPartEntity.toCachingEpisodeUi(
        task: VideoTaskEntity,
        videoTitle: String,
        episodeName: String,
    ): CachingEpisodeUi {
        // The last argument is true only while the part is DOWNLOADING. A null result leaves
        // downloadSpeedText empty instead of showing a rate.
        val speed = speedTracker.sample(id, downloadedBytes, updatedAt, status == "DOWNLOADING")
        // The cover prefers the task's local path and falls back to its remote URL when no local
        // copy is recorded.
        return CachingEpisodeUi(
            partId = id,
            videoId = vid.toString(),
            episodeNum = episodeNum,
            episodeName = episodeName,
            quality = quality,
            playerCode = playerCode,
            coverUrl = task.coverLocalPath ?: task.coverUrl,
            videoName = videoTitle,
            progress = progress,
            fileSizeText = formatCachedSize(downloadedBytes, totalBytes, hlsSegmentIndex, hlsSegmentCount),
            downloadSpeedText = speed?.let { "${it.bytes}/s" }.orEmpty(),
            interaction = when (VideoPartStatus.valueOf(status)) {
                // Active and waiting states all offer pause, PAUSED offers resume and FAILED
                // offers retry. These are the choices EpisodeClicked acts on.
                VideoPartStatus.DOWNLOADING,
                VideoPartStatus.PROBING,
                VideoPartStatus.QUEUED,
                VideoPartStatus.PENDING -> CachingEpisodeInteraction.PAUSE
                VideoPartStatus.PAUSED -> CachingEpisodeInteraction.RESUME
                VideoPartStatus.FAILED -> CachingEpisodeInteraction.RETRY
                else -> CachingEpisodeInteraction.PLAY
            },
            statusText = mapStatusText(status),
        )
    }

    companion object {
        /**
         * These six statuses decide which parts count as caching. Parts in any other status are
         * left out of this screen's list.
         */
        private val CACHING_STATUSES =
            setOf(
                VideoPartStatus.DOWNLOADING,
                VideoPartStatus.PROBING,
                VideoPartStatus.QUEUED,
                VideoPartStatus.PENDING,
                VideoPartStatus.PAUSED,
                VideoPartStatus.FAILED,
            )
    }
}
