/*
 * Declares the paged source of coin transaction records.
 */
package com.yy.myuko.shared.domain.coin

import arrow.core.Either
import com.yy.myuko.business.base.error.GenericError
import com.yy.myuko.shared.domain.coin.model.CoinRecordFilter
import com.yy.myuko.shared.domain.coin.model.CoinRecordPage

/** 金币流水。 */
interface CoinRepository {
    /**
     * Returns one page of records that match the filter, with failures typed as GenericError.
     */
    suspend fun getRecords(pageIndex: Int, pageSize: Int, filter: CoinRecordFilter): Either<GenericError, CoinRecordPage>
}
