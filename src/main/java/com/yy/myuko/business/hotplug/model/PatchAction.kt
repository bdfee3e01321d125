/*
 * Closed set of actions an update decision can produce: no update, a full base APK update, a patch
 * install with a timeout and fallback depth, or a patch revoke.
 */
package com.yy.myuko.business.hotplug.model

sealed interface PatchAction {
    data object NoUpdate : PatchAction

    data class BaseApkUpdate(
        val taskId: String,
        val updateDesc: String,
        val upgradePackage: UpdatePackage,
    ) : PatchAction

    data class PatchUpdate(
        val taskId: String,
        val fallbackDepth: Int,
        val updateDesc: String,
        val installTimeout: Long,
        val patchPackage: UpdatePackage,
    ) : PatchAction

    /**
     * Unlike the other update actions, it carries no package.
     */
    data class RevokePatch(
        val taskId: String,
        val fallbackDepth: Int,
        val updateDesc: String,
    ) : PatchAction
}
