/*
 * Fetches the server's rescue patch for the current request and runs it through
 * PatchUpdateUseCase. Download, install, reports and the stored version therefore behave exactly
 * as for a normal patch, under the rescue's own task id and fallback depth.
 */
package com.yy.myuko.business.hotplug.core.usecase

import arrow.core.Either
import arrow.core.raise.either
import com.yy.myuko.business.base.error.toGenericError
import com.yy.myuko.business.hotplug.core.HotplugClient
import com.yy.myuko.business.hotplug.error.HotplugError
import com.yy.myuko.business.hotplug.mapper.toDomain
import com.yy.myuko.business.hotplug.model.PatchAction
import com.yy.myuko.business.hotplug.model.PatchCheckRequest
import com.yy.myuko.business.hotplug.model.PatchUpdateResult

/**
 * After a failed normal update, asks the server for a rescue patch and installs it like a normal
 * patch. No rescue patch is an error.
 */
class RescueHotplugUseCase(
    private val client: HotplugClient,
    private val patchUpdateUseCase: PatchUpdateUseCase,
) {
    suspend operator fun invoke(request: PatchCheckRequest): Either<HotplugError, PatchUpdateResult> = either {
        // A client failure becomes Upstream. A successful answer with no data means the server has
        // no rescue patch, and it is raised as NoDistributablePackage carrying the request.
        val rescue = client.rescue(request)
            .mapLeft { HotplugError.Upstream(genericError = it.toGenericError()) }
            .bind()
            ?: raise(HotplugError.NoDistributablePackage("服务端无救援补丁：request=$request"))
        patchUpdateUseCase(
            request,
            PatchAction.PatchUpdate(
                taskId = rescue.taskId,
                fallbackDepth = rescue.fallbackDepth,
                updateDesc = rescue.updateDesc,
                installTimeout = rescue.installTimeout,
                patchPackage = rescue.patch.toDomain(),
            ),
        ).bind()
    }
}
