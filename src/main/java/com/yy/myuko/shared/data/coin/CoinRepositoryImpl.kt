/*
 * Loads one page of the user's coin ledger. getRecords posts the paging values and the flow
 * filter, then decodes the ApiResponse envelope. It maps each record, and the total from page
 * info, into a CoinRecordPage. A transport or decode failure stays a Left and is narrowed to
 * GenericError before the success side is mapped.
 */
package com.yy.myuko.shared.data.coin

import arrow.core.Either
import com.yy.myuko.api.response.ApiResponse
import com.yy.myuko.business.base.data.ApiClient
import com.yy.myuko.business.base.error.GenericError
import com.yy.myuko.business.base.error.mapLeftGenericError
import com.yy.myuko.shared.data.coin.model.CoinRecordListApiData
import com.yy.myuko.shared.domain.coin.CoinRepository
import com.yy.myuko.shared.domain.coin.model.CoinRecord
import com.yy.myuko.shared.domain.coin.model.CoinRecordFilter
import com.yy.myuko.shared.domain.coin.model.CoinRecordPage
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

/** 金币流水：coin/records，按 flow(income/expense，空为全部)分页。 */
class CoinRepositoryImpl(
    client: HttpClient,
) : ApiClient(client), CoinRepository {
    override suspend fun getRecords(pageIndex: Int, pageSize: Int, filter: CoinRecordFilter): Either<GenericError, CoinRecordPage> {
        val response = safeCall {
            post("/api/v1/app/client/coin/records") {
                contentType(ContentType.Application.Json)
                // pageIndex and pageSize are sent as strings, while flow is sent as the filter
                // holds it.
                setBody(mapOf("pageIndex" to pageIndex.toString(), "pageSize" to pageSize.toString(), "flow" to filter.flow))
            }
        }
        // A missing data field becomes an empty CoinRecordListApiData, so the result is an empty
        // page with total 0, not an error.
        val data = when (response) {
            is Either.Left -> response
            is Either.Right -> mapAndLogThrowableToDomainError(
                Either.catch { response.value.body<ApiResponse<CoinRecordListApiData>>().data ?: CoinRecordListApiData() }, "records")
        }
        // Of each record, only id, amount, balance, reason and createdAt are kept.
        return data.mapLeftGenericError().map { list ->
            CoinRecordPage(list.records.map { CoinRecord(it.id, it.amount, it.balance, it.reason, it.createdAt) }, list.pageinfo.total)
        }
    }
}
