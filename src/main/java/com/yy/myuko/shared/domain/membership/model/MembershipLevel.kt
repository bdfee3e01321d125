package com.yy.myuko.shared.domain.membership.model

/**
 * 单个会员等级配置。
 */
data class MembershipLevel(
    val levelId: String,
    val name: String,
    val badgeText: String,
    val rank: Int,
    val isFree: Boolean,
    val enabled: Boolean,
    val colors: MemberColorPalette,
    val capabilities: MemberCapabilities,
    val benefits: List<MemberBenefit>,
    val plans: List<MemberPlan> = emptyList(),
    val emblem: List<BenefitIconLayer> = emptyList(),
)
