/*
 * Loads a category's banners and then its first page of modules, one after the other. Either
 * failure becomes a GenericError and ends the call.
 */
package com.yy.myuko.shared.domain.home.usecase

import arrow.core.Either
import arrow.core.raise.either
import com.yy.myuko.business.base.error.GenericError
import com.yy.myuko.business.base.error.mapLeftGenericError
import com.yy.myuko.shared.domain.banner.BannerRepository
import com.yy.myuko.shared.domain.home.model.CategoryContentData
import com.yy.myuko.shared.domain.home.repository.HomeRepository

/** The banners and video modules of one category, loaded together. */
class GetCategoryContentUseCase(
    private val homeRepository: HomeRepository,
    private val bannerRepository: BannerRepository,
) {
    suspend operator fun invoke(categoryId: String): Either<GenericError, CategoryContentData> = either {
        // Banners load first; if they fail, the modules are never requested.
        val banners = bannerRepository.fetchHomeBanners(categoryId).mapLeftGenericError().bind()
        // The module request is always page 1 with 20 items.
        val modules = homeRepository.getVideoModules(categoryId, 1, 20).mapLeftGenericError().bind()
        // Only the modules list from the module result is kept.
        CategoryContentData(categoryId, banners, modules.modules)
    }
}
