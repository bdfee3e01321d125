/*
 * Makes EpisodeViewModel usable as a PreRollAdGate by sending each ad request to its ad overlay.
 */
package com.yy.myuko.shared.presentation.screen.episode

import arrow.core.Either
import com.yy.myuko.shared.domain.ad.AdError
import com.yy.myuko.shared.domain.ad.AdRequest
import com.yy.myuko.shared.domain.ad.AdSuccess
import com.yy.myuko.shared.presentation.ad.PreRollAdGate

class PreRollAdGateAdapter(private val vm: EpisodeViewModel) : PreRollAdGate {
    /**
     * copy keeps every request field except orientation, which is replaced with the view model's
     * current ad orientation at call time.
     */
    override suspend fun request(request: AdRequest): Either<AdError, AdSuccess> =
        vm.adOverlay.request(request.copy(orientation = vm.currentAdOrientation()))
}
