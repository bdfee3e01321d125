/*
 * Handles the user's confirmation of a quality choice by starting the episode download and
 * reacting to its outcome. On success it shows a queued message and refreshes the episode's
 * danmaku snapshot in the background. On failure it rolls the episode's status back and shows the
 * error. In both cases the download quota is reloaded afterwards.
 */
package com.yy.myuko.shared.presentation.screen.download

import arrow.core.Either
import com.yy.myuko.shared.domain.download.error.DownloadError
import com.yy.myuko.shared.domain.download.model.EpisodeDownloadStatus
import com.yy.myuko.shared.domain.episode.model.EpisodeKey
import com.yy.myuko.shared.domain.playback.model.VideoQuality
import kotlinx.coroutines.launch

internal suspend fun DownloadSelectViewModel.confirmQualityDownload(
    currentState: DownloadSelectState,
    qualitySheet: QualitySheetState,
    quality: VideoQuality,
    previousStatus: EpisodeDownloadStatus,
) {
    when (
        val result = startEpisodeDownloadUseCase(
            vid = currentState.videoId,
            playerCode = qualitySheet.playerCode,
            playerName = qualitySheet.playerName,
            episodeNum = qualitySheet.episodeNum,
            episodeName = qualitySheet.episodeName,
            quality = quality,
        )
    ) {
        is Either.Right -> {
            poseEffect(DownloadSelectEffect.ShowMessage("已添加到下载队列"))
            // Runs in backgroundScope so this function returns without waiting for it; a failed
            // snapshot refresh is only logged and never reaches the user.
            backgroundScope.launch {
                val episodeKey = EpisodeKey(
                    videoId = currentState.videoId.toString(),
                    playerCode = qualitySheet.playerCode,
                    episodeName = qualitySheet.episodeName,
                    episodeNum = qualitySheet.episodeNum,
                )
                cacheDownloadedEpisodeDanmakuUseCase(episodeKey).onLeft { error ->
                    log.w { "下载后刷新弹幕快照失败 episode=$episodeKey: $error" }
                }
            }
        }
        is Either.Left ->
            updateState {
                // Undoes the pending state: the episode's status returns to previousStatus, and
                // its episodeId is removed from pendingDownloads.
                removePendingDownload(
                    qualitySheet = qualitySheet,
                    previousStatus = previousStatus,
                    state = this,
                )
            }.also {
                if (result.value is DownloadError.StorageInsufficient) {
                    val required = (result.value as DownloadError.StorageInsufficient).required
                    // Converts required by dividing twice by 1024, so a value of 157,286,400 is
                    // shown as 150 MB.
                    poseEffect(DownloadSelectEffect.ShowMessage("存储空间不足,至少需要 ${required / 1024 / 1024} MB"))
                } else {
                    poseEffect(DownloadSelectEffect.ShowMessage(result.value.message))
                }
            }
    }
    // Reloaded after both outcomes; if the quota fetch fails, the old quota stays in state.
    getDownloadQuotaUseCase().onRight { quota -> updateState { copy(quota = quota) } }
}

private fun removePendingDownload(
    qualitySheet: QualitySheetState,
    previousStatus: EpisodeDownloadStatus,
    state: DownloadSelectState,
): DownloadSelectState =
    state.copy(
        episodeDownloadStatuses = restoreDownloadStatus(state.episodeDownloadStatuses, qualitySheet.episodeId, previousStatus),
        pendingDownloads = state.pendingDownloads - qualitySheet.episodeId
    )
