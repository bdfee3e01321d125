/*
 * Exposes catalogue loading as a use case by delegating to MembershipRepository.refreshCatalog.
 */
package com.yy.myuko.shared.domain.membership.usecase

import arrow.core.Either
import com.yy.myuko.business.base.error.GenericError
import com.yy.myuko.shared.domain.membership.MembershipRepository
import com.yy.myuko.shared.domain.membership.model.MembershipCatalog

/**
 * 拉取会员目录；结果同时写入 [MembershipRepository.catalog]。
 */
class GetMembershipCatalogUseCase(
    private val membershipRepository: MembershipRepository,
) {
    /**
     * Each call asks the repository to fetch again rather than reading the cached catalog
     * StateFlow.
     */
    suspend operator fun invoke(): Either<GenericError, MembershipCatalog> = membershipRepository.refreshCatalog()
}
