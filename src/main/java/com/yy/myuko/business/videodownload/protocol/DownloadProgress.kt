/*
 * Progress report; the HLS handler leaves total null and counts segments.
 */
package com.yy.myuko.business.videodownload.protocol

data class DownloadProgress(
    val downloaded: Long,
    val total: Long?,
    val hlsSegmentIndex: Int,
    val hlsSegmentCount: Int,
)
