/*
 * Exposes the bus's events flow unchanged; each Unit emission only signals that membership
 * entitlements changed, carrying no details.
 */
package com.yy.myuko.shared.domain.membership.usecase

import com.yy.myuko.shared.domain.membership.MembershipEntitlementChangeBus
import kotlinx.coroutines.flow.Flow

/**
 * 订阅会员权益变更通知。
 */
class ObserveMembershipEntitlementChangesUseCase(
    private val entitlementChangeBus: MembershipEntitlementChangeBus,
) {
    operator fun invoke(): Flow<Unit> = entitlementChangeBus.events
}
