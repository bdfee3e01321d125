package com.yy.myuko.business.hotplug.event

import com.yy.myuko.business.hotplug.model.HotplugPatchResult

/**
 * Patch load callbacks from the Tinker load reporter and the result service, as events on
 * [com.yy.myuko.business.hotplug.core.HotplugEventManager.loadEvent]. Paths are "" when absent.
 */
sealed interface HotplugLoadEvent {
    data class LoadPatchVersionChanged(
        val oldVersion: String,
        val newVersion: String,
        val patchDirectory: String,
        val currentPatchName: String,
    ) : HotplugLoadEvent

    data class LoadPatchInfoCorrupted(
        val oldVersion: String,
        val newVersion: String,
        val patchInfoFile: String,
    ) : HotplugLoadEvent

    data class LoadPackageCheckFail(val patchFile: String, val errorCode: Int) : HotplugLoadEvent

    data class LoadFileNotFound(val file: String, val fileType: Int, val isDirectory: Boolean) : HotplugLoadEvent

    data class LoadFileMd5Mismatch(val file: String, val fileType: Int) : HotplugLoadEvent

    data class PatchListenerReceiveFail(val patchFile: String, val errorCode: Int) : HotplugLoadEvent

    /** loadCode 0 means the patch loaded. */
    data class LoadResult(val patchDirectory: String, val loadCode: Int, val cost: Long) : HotplugLoadEvent

    data class LoadException(val throwable: Throwable?, val errorCode: Int) : HotplugLoadEvent

    data class LoadInterpret(
        val type: Int,
        val throwableClassName: String?,
        val throwableMessage: String?,
    ) : HotplugLoadEvent

    /** The outcome of installing a received patch. */
    data class PatchResult(val result: HotplugPatchResult) : HotplugLoadEvent
}
