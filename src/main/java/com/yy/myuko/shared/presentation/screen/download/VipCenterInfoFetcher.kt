/*
 * Fetches VIP center info through the view model's use case; a failure comes back as the Left
 * side.
 */
package com.yy.myuko.shared.presentation.screen.download

import arrow.core.Either
import com.yy.myuko.shared.domain.welfare.error.WelfareError
import com.yy.myuko.shared.domain.welfare.model.VipCenterInfo

class VipCenterInfoFetcher(private val viewModel: DownloadSelectViewModel) {

    suspend fun fetch(): Either<WelfareError, VipCenterInfo> =
        viewModel.getVipCenterInfoUseCase()
}
