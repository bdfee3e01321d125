package com.yy.myuko.business.videodownload.source

import com.yy.myuko.business.videodownload.persistence.VideoPartEntity

/**
 * What a source was found to be.
 *
 * @property fingerprint Identifies the content behind the URL, so a refreshed URL of the same
 *   content keeps the checkpoint. Null when nothing identifies it.
 * @property protocolType "hls" or "file".
 */
data class SourceInspection(
    val fingerprint: String?,
    val protocolType: String,
    val mediaFileExt: String?,
    val hlsSegmentCount: Int,
)

/**
 * A part's checkpoint can be resumed only against the same content: both fingerprints known and
 * equal, and the protocol, once stored, unchanged.
 */
fun VideoPartEntity.canReuseCheckpoint(inspection: SourceInspection): Boolean =
    inspection.fingerprint != null &&
        inspection.fingerprint == sourceFingerprint &&
        (protocolType == null || protocolType == inspection.protocolType)
