/*
 * Carries entitlement changes as Unit events on a shared flow with no replay. emitChange never
 * suspends, and an event sent while nothing is collecting is lost.
 */
package com.yy.myuko.shared.domain.membership

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * 会员权益变更通知(兑换、购买、强刷之后)。没有订阅者时的通知不保留。
 */
class MembershipEntitlementChangeBus {
    /**
     * One extra buffer slot with DROP_OLDEST means tryEmit never fails. Quick successive changes
     * can collapse, so a slow collector sees one pending event.
     */
    private val changes = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /** 权益变更事件流。 */
    val events: Flow<Unit> = changes.asSharedFlow()

    /** 发出一次变更通知。 */
    fun emitChange() {
        changes.tryEmit(Unit)
    }
}
