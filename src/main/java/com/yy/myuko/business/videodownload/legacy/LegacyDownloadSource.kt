package com.yy.myuko.business.videodownload.legacy

/**
 * Downloads the app's earlier downloader left on the device, for importing into the download engine.
 */
interface LegacyDownloadSource {
    /** Every legacy video with at least one finished episode still on disk. */
    suspend fun readVideos(): List<LegacyVideo>
}
