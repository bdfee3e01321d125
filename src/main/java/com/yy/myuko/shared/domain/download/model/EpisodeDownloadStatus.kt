package com.yy.myuko.shared.domain.download.model

/** An episode's local download state on the download select page. */
sealed interface EpisodeDownloadStatus {
    data object None : EpisodeDownloadStatus
    data object Waiting : EpisodeDownloadStatus
    data class Downloading(val progress: Float) : EpisodeDownloadStatus
    data object Downloaded : EpisodeDownloadStatus
    data object Failed : EpisodeDownloadStatus
}
