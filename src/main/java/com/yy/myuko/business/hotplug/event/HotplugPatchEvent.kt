/*
 * Groups patch-related event records under one interface so a consumer can accept any of them and
 * branch on the concrete type; every data class carries the patch file path, while
 * PatchServiceStart carries nothing.
 */
package com.yy.myuko.business.hotplug.event

/**
 * Not sealed, so an exhaustive when over these types needs an else branch.
 */
interface HotplugPatchEvent {
    /**
     * errorMessage may be null here and in PatchException, so consumers must handle a missing
     * message.
     */
    data class PatchDexOptFail(
        val patchFilePath: String,
        val dexCount: Int,
        val errorMessage: String?,
    ) : HotplugPatchEvent

    data class PatchException(
        val patchFilePath: String,
        val errorMessage: String?,
    ) : HotplugPatchEvent

    data class PatchInfoCorrupted(
        val patchFilePath: String,
        val oldVersion: String,
        val newVersion: String,
    ) : HotplugPatchEvent

    data class PatchPackageCheckFail(
        val patchFilePath: String,
        val errorCode: Int,
    ) : HotplugPatchEvent

    data class PatchVersionCheckFail(
        val patchFilePath: String,
        val patchFileVersion: String,
        val oldVersion: String,
        val newVersion: String,
    ) : HotplugPatchEvent

    /**
     * A data object has one shared instance, so every emission compares equal.
     */
    data object PatchServiceStart : HotplugPatchEvent

    data class PatchTypeExtractFail(
        val patchFilePath: String,
        val extractToPath: String,
        val filename: String,
        val fileType: Int,
        val fileTypeName: String,
    ) : HotplugPatchEvent

    data class PatchApplyPatch(
        val patchFilePath: String,
        val success: Boolean,
        val costMs: Long,
    ) : HotplugPatchEvent

}
