package com.yy.myuko.business.hotplug.mapper

import com.tencent.tinker.lib.service.PatchResult
import com.yy.myuko.business.hotplug.model.HotplugPatchResult
import com.yy.myuko.business.hotplug.model.PatchType

/**
 * Maps Tinker's result of installing a received patch. Timings Tinker does not split out are 0.
 */
fun PatchResult.toHotplugPatchResult(): HotplugPatchResult =
    HotplugPatchResult(
        isSuccess = isSuccess,
        rawPatchFilePath = rawPatchFilePath,
        useEmergencyMode = false,
        totalCostTime = costTime,
        dexCostTime = 0L,
        soCostTime = 0L,
        resCostTime = 0L,
        type = PatchType.Upgrade,
        dexoptTriggerTime = 0L,
        isOatGenerated = false,
        error = e,
        patchVersion = patchVersion,
    )
