/*
 * Fetches the home banners of a channel by POSTing to banner/list and decodes the ApiResponse
 * envelope. It turns the banners that are kept, in sorted order, into domain Banner values. A
 * failed call, or a data field that is null or can't be decoded, comes back as a Left.
 */
package com.yy.myuko.shared.data.banner.api

import arrow.core.Either
import com.yy.myuko.api.response.ApiResponse
import com.yy.myuko.business.base.data.ApiClient
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.shared.data.banner.model.BannerApiData
import com.yy.myuko.shared.domain.banner.BannerRepository
import com.yy.myuko.shared.domain.banner.model.Banner
import com.yy.myuko.shared.domain.banner.model.BannersResult
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.Serializable

/**
 * The position is always "home" in this file; only the category varies.
 */
@Serializable
private data class BannerListRequest(val categoryId: String, val position: String)

class BannerApi(
    client: HttpClient,
) : ApiClient(client), BannerRepository {

    /** The home banners of [categoryId] that are on (status 1), by their sort order. */
    override suspend fun fetchHomeBanners(categoryId: String): Either<DomainError, BannersResult> =
        when (val response = safeCall {
            // The request goes out as a JSON body built from the private BannerListRequest, so its
            // two field names are what the server receives.
            post("/api/v1/app/client/banner/list") {
                contentType(ContentType.Application.Json)
                setBody(BannerListRequest(categoryId, "home"))
            }
        }) {
            is Either.Right -> mapAndLogThrowableToDomainError(
                Either.catch { response.value.body<ApiResponse<BannerApiData>>().data as BannerApiData },
                "safeCallWithData",
            ).map { data ->
                BannersResult(data.banners.filter { it.status == 1 }.sortedBy { it.sortOrder }.map {
                    // Six fields are carried into the domain, passed by position, so their order
                    // must match Banner's constructor.
                    Banner(it.id, it.title, it.imageUrl, it.linkType, it.linkId, it.linkUrl)
                })
            }
            is Either.Left -> response
        }
}
