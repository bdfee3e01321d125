/*
 * Fetches VIP plans through the view model's use case, giving a WelfareError as Left or plans as
 * Right.
 */
package com.yy.myuko.shared.presentation.screen.download

import arrow.core.Either
import com.yy.myuko.shared.domain.welfare.error.WelfareError
import com.yy.myuko.shared.domain.welfare.model.VipPlansResult

class VipPlansFetcher(private val viewModel: DownloadSelectViewModel) {

    suspend fun fetch(): Either<WelfareError, VipPlansResult> =
        viewModel.getVipPlansUseCase()
}
