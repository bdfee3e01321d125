/*
 * Models the lifecycle of a base APK download as a closed set of states: idle, starting,
 * downloading with progress, succeeded with the APK path, or failed with a message.
 */
package com.yy.myuko.business.hotplug.model

sealed interface BaseUpgradeDownloadState {
    object Idle : BaseUpgradeDownloadState

    /**
     * All fields are private, so callers can only match on the state type or compare instances by
     * equality.
     */
    data class Downloading(
        private val fraction: Float,
        private val downloaded: Long,
        private val total: Long,
        private val bytesPerSecond: Long,
    ) : BaseUpgradeDownloadState

    object Starting : BaseUpgradeDownloadState

    data class Succeeded(
        private val apkPath: String,
    ) : BaseUpgradeDownloadState

    data class Failed(
        private val message: String,
    ) : BaseUpgradeDownloadState
}
