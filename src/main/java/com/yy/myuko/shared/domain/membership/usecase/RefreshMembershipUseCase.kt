/*
 * Forces a membership refresh through the repository, then signals an entitlement change on the
 * bus whether or not the refresh succeeded. A failure only logs a warning with the error message.
 */
package com.yy.myuko.shared.domain.membership.usecase

import arrow.core.Either
import com.yy.myuko.core.platform.logger
import com.yy.myuko.shared.domain.membership.MembershipEntitlementChangeBus
import com.yy.myuko.shared.domain.membership.MembershipRepository

/**
 * 强制刷新会员身份。
 *
 * fail-soft：刷新失败不抛，只记警告日志，SSOT 保持原值；之后仍发出权益变更通知。
 */
class RefreshMembershipUseCase(
    private val membershipRepository: MembershipRepository,
    private val entitlementChangeBus: MembershipEntitlementChangeBus,
) {
    private val logger = logger("RefreshMembership")

    suspend operator fun invoke() {
        // Passing true asks for the forced refresh. A success needs no further handling here.
        when (val result = membershipRepository.refreshCurrentMembership(true)) {
            is Either.Right -> Unit
            is Either.Left ->
                logger.w { "强刷会员身份失败(${result.value.message}),SSOT 保持原值,等待自然刷新面收敛" }
        }
        // This runs after both branches, so listeners are told to re-read entitlements even when
        // the refresh failed.
        entitlementChangeBus.emitChange()
    }
}
