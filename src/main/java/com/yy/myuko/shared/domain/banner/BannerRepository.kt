/*
 * Contract for loading a category's home banners, with failures returned as the Left DomainError.
 */
package com.yy.myuko.shared.domain.banner

import arrow.core.Either
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.shared.domain.banner.model.BannersResult

interface BannerRepository {
    suspend fun fetchHomeBanners(categoryId: String): Either<DomainError, BannersResult>
}
