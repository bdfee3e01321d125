/*
 * Reports an update check as either nothing to install or an available package, along with the
 * check request that produced it.
 */
package com.yy.myuko.business.hotplug.model

sealed interface BaseUpdateResult {
    data object UpToDate : BaseUpdateResult

    data class UpdateAvailable(
        val taskId: String,
        val updateDesc: String,
        val upgradePackage: UpdatePackage,
        internal val request: PatchCheckRequest,
    ) : BaseUpdateResult
}
