/*
 * Fetches one page of coin records and fills in a default page size.
 */
package com.yy.myuko.shared.domain.coin.usecase

import arrow.core.Either
import com.yy.myuko.business.base.error.GenericError
import com.yy.myuko.shared.domain.coin.CoinRepository
import com.yy.myuko.shared.domain.coin.model.CoinRecordFilter
import com.yy.myuko.shared.domain.coin.model.CoinRecordPage

class GetCoinRecordsUseCase(
    private val repository: CoinRepository,
) {
    /**
     * Callers that omit pageSize get PAGE_SIZE, 20 rows. The filter and index pass through
     * unchanged, so index numbering follows the repository.
     */
    suspend operator fun invoke(pageIndex: Int, filter: CoinRecordFilter, pageSize: Int = PAGE_SIZE): Either<GenericError, CoinRecordPage> =
        repository.getRecords(pageIndex, pageSize, filter)

    companion object {
        const val PAGE_SIZE = 20
    }
}
