/*
 * Immutable value holding config pairs, a pending-upload flag and its owner.
 */
package com.yy.myuko.shared.data.config.sync

data class LocalConfigSnapshot(
    val values: Map<String, String>,
    val pendingUpload: Boolean,
    val pendingUploadOwner: String,
)
