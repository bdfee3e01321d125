package com.yy.myuko.shared.presentation.screen.membercenter

import com.yy.myuko.shared.domain.membership.model.MemberBenefit

/**
 * 权益对比表的一行：一项权益 + 横跨每个会员等级（按 rank 升序）在该行的取值。
 *
 * 行按 key 跨等级去重，故各 [cells] 与按 rank 升序的等级列一一对齐。[sourceBenefit] 是该权益
 * 最高一级中的原始项。
 */
data class BenefitRow(
    val sourceBenefit: MemberBenefit,
    val cells: List<BenefitCell>,
) {
    /**
     * Key and name come from the highest-ranked level holding this benefit, so that level's
     * wording wins.
     */
    val key: String get() = sourceBenefit.key
    val name: String get() = sourceBenefit.name
}
