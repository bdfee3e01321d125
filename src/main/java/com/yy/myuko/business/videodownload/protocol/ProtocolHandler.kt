package com.yy.myuko.business.videodownload.protocol

/**
 * Downloads one kind of source (HLS, a single media file) into a part's directory.
 */
interface ProtocolHandler {
    /** Whether this handler can download what [probe] describes. */
    suspend fun detect(probe: ContentProbe): Boolean

    /**
     * Downloads from the checkpoint in [context], reporting through [onProgress]. Failures come
     * back as [DownloadResult.Failed], not as exceptions.
     */
    suspend fun download(
        context: DownloadContext,
        onProgress: suspend (DownloadProgress) -> Unit,
    ): DownloadResult
}
