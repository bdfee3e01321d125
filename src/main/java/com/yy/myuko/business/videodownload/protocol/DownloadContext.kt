/*
 * Inputs for one download run: headers, target directory, probe, HLS checkpoint and optional prior
 * inspection.
 */
package com.yy.myuko.business.videodownload.protocol

import kotlinx.io.files.Path

data class DownloadContext(
    val url: String,
    val headers: MutableMap<String, String>,
    val localDir: Path,
    val probe: ContentProbe,
    val hlsResumeSegmentIndex: Int,
    val checkpointDownloadedBytes: Long,
    val hlsSource: HlsSourceInspection?,
)
