package com.yy.myuko.shared.domain.guide.usecase

import arrow.core.Either
import com.yy.myuko.business.base.error.GenericError
import com.yy.myuko.shared.domain.guide.model.Guide
import com.yy.myuko.shared.domain.guide.model.GuidesResult
import com.yy.myuko.shared.domain.membership.usecase.GetMembershipCatalogUseCase

/**
 * The home promotion guides: the catalogue's enabled paid levels, lowest first; none while the
 * VIP system is off.
 */
class GetGuidesUseCase(
    private val getMembershipCatalogUseCase: GetMembershipCatalogUseCase,
) {
    suspend operator fun invoke(): Either<GenericError, GuidesResult> =
        getMembershipCatalogUseCase().map { catalog ->
            val levels = if (catalog.vipSystemEnabled) catalog.paidLevels().filter { it.enabled } else emptyList()
            GuidesResult(levels.map { Guide(it.levelId, it.name, it.badgeText) })
        }
}
