/*
 * Holds the single immutable snapshot that the member center screen renders, covering session,
 * loading, membership, coin, exchange and sheet data.
 */
package com.yy.myuko.shared.presentation.screen.membercenter

import androidx.compose.runtime.Stable
import com.yy.myuko.shared.domain.membership.model.CurrentMembership
import com.yy.myuko.shared.domain.membership.model.MembershipCatalog
import com.yy.myuko.shared.domain.welfare.model.ExchangePlanGroup

/**
 * authSessionKey starts empty, which matches none of the keys the view model builds, so the first
 * login state it collects always triggers a load.
 */
@Stable
data class MemberCenterState(
    val isLoggedIn: Boolean = false,
    val authSessionKey: String = "",
    val isLoading: Boolean = true,
    val catalog: MembershipCatalog? = null,
    val membership: CurrentMembership? = null,
    val coinBalance: Long = 0,
    val exchangeGroups: List<ExchangePlanGroup> = emptyList(),
    val isExchangeSheetVisible: Boolean = false,
    val exchangePreferredLevelId: String? = null,
    val userAvatar: String = "",
)
