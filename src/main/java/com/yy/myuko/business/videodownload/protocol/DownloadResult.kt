/*
 * Outcome of a download: success with a byte count, or failure marked resumable or not.
 */
package com.yy.myuko.business.videodownload.protocol

sealed interface DownloadResult {
    data class Success(
        val protocolType: String,
        val mediaFileExt: String?,
        val totalBytes: Long,
    ) : DownloadResult
    data class Failed(val error: Throwable, val resumable: Boolean) : DownloadResult
}
