package com.yy.myuko.shared.presentation.screen.membercenter

import com.yy.myuko.shared.domain.membership.model.CurrentMembership
import com.yy.myuko.shared.domain.membership.model.MembershipCatalog
import com.yy.myuko.shared.domain.welfare.model.ExchangePlanGroup

/**
 * 会员中心加载结果的回填补丁——未取得的字段为 null。
 */
private data class MemberCenterLoadPatch(
    val catalog: MembershipCatalog?,
    val membership: CurrentMembership?,
    val coinBalance: Long?,
    val exchangeGroups: List<ExchangePlanGroup>?,
)
