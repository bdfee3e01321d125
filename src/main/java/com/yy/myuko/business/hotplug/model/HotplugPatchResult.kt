/*
 * Holds the outcome of applying a patch: a success flag, the total and per-part timings, the patch
 * type, and any error.
 */
package com.yy.myuko.business.hotplug.model

/**
 * Only isSuccess, totalCostTime and type are readable from outside; the other fields affect only
 * equality and toString.
 */
data class HotplugPatchResult(
    val isSuccess: Boolean,
    private val rawPatchFilePath: String?,
    private val useEmergencyMode: Boolean,
    val totalCostTime: Long,
    private val dexCostTime: Long,
    private val soCostTime: Long,
    private val resCostTime: Long,
    val type: PatchType,
    private val dexoptTriggerTime: Long,
    private val isOatGenerated: Boolean,
    private val error: Throwable?,
    private val patchVersion: String?,
)
